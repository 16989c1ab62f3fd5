/*
 * Holds the views of the first-run consent screen as final fields: the accept button, two consent
 * checkboxes, an image, two texts and three Guidelines inside the ConstraintLayout root. The
 * constructor stores all ten arguments unchanged and checks none of them.
 */
package com.welvano.flud.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * The views of fragment_first_time_setup_consent, in the form view binding gives them.
 */
public final class FragmentFirstTimeSetupConsentBinding {
    public final ConstraintLayout root;
    public final Button acceptButton;
    public final CheckBox adsConsentCheckbox;
    public final ImageView imageView;
    /**
     * Guidelines draw nothing; they are anchors that other views in a ConstraintLayout can be
     * placed against.
     */
    public final Guideline leftGuideline;
    public final TextView policyDisclaimer;
    public final Guideline rightGuideline;
    public final TextView textView;
    public final Guideline upperGuideline;
    public final CheckBox usageStatisticsCheckBox;

    /**
     * Arguments are positional, and several share a type (three Guidelines, two CheckBoxes, two
     * TextViews), so swapping two of them still compiles but binds the wrong view.
     */
    public FragmentFirstTimeSetupConsentBinding(ConstraintLayout root, Button acceptButton,
            CheckBox adsConsentCheckbox, ImageView imageView, Guideline leftGuideline,
            TextView policyDisclaimer, Guideline rightGuideline, TextView textView,
            Guideline upperGuideline, CheckBox usageStatisticsCheckBox) {
        this.root = root;
        this.acceptButton = acceptButton;
        this.adsConsentCheckbox = adsConsentCheckbox;
        this.imageView = imageView;
        this.leftGuideline = leftGuideline;
        this.policyDisclaimer = policyDisclaimer;
        this.rightGuideline = rightGuideline;
        this.textView = textView;
        this.upperGuideline = upperGuideline;
        this.usageStatisticsCheckBox = usageStatisticsCheckBox;
    }
}
