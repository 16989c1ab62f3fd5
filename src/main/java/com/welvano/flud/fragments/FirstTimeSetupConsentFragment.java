/*
 * Shows the first-run consent screen and reports two checkbox choices to an
 * OnConsentChangedListener when the accept button is pressed. onCreateView inflates the layout and
 * confirms that each required view exists. It then wraps the views in a
 * FragmentFirstTimeSetupConsentBinding and fills the disclaimer with formatted HTML whose link can
 * be tapped. The host must set the listener field; while it is null, pressing accept does nothing.
 */
package com.welvano.flud.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import com.welvano.flud.R;
import com.welvano.flud.databinding.FragmentFirstTimeSetupConsentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FirstTimeSetupConsentFragment extends Fragment {
    /**
     * Read at click time, so the host can assign it after the view is created.
     */
    public OnConsentChangedListener listener;

    public interface OnConsentChangedListener {
        /**
         * The first argument receives the usage statistics checkbox state and the second the ads
         * consent checkbox state.
         */
        void onConsentChanged(boolean agreeToPublicShare, boolean userConsent);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // A null inflater is rejected before any view is built.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // Inflated with attachToRoot false; the root is returned so that the fragment attaches it
        // into container.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_first_time_setup_consent, container, false);
        // Bind the views; the first missing one is reported by its ID name.
        Button acceptButton = (Button) rootView.findViewById(R.id.acceptButton);
        String missingId;
        if (acceptButton != null) {
            CheckBox adsConsentCheckbox = (CheckBox) rootView.findViewById(R.id.adsConsentCheckbox);
            if (adsConsentCheckbox != null) {
                ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
                if (imageView != null) {
                    Guideline leftGuideline = (Guideline) rootView.findViewById(R.id.leftGuideline);
                    if (leftGuideline != null) {
                        TextView policyDisclaimerView = (TextView) rootView.findViewById(R.id.policyDisclaimer);
                        if (policyDisclaimerView != null) {
                            Guideline rightGuideline = (Guideline) rootView.findViewById(R.id.rightGuideline);
                            if (rightGuideline != null) {
                                TextView textView = (TextView) rootView.findViewById(R.id.textView);
                                if (textView != null) {
                                    Guideline upperGuideline = (Guideline) rootView.findViewById(R.id.upperGuideline);
                                    if (upperGuideline != null) {
                                        CheckBox usageStatisticsCheckBox = (CheckBox) rootView.findViewById(R.id.usageStatisticsCheckBox);
                                        if (usageStatisticsCheckBox != null) {
                                            // Every view passed here has been checked as non-null.
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's root must be one.
                                            final FragmentFirstTimeSetupConsentBinding binding = new FragmentFirstTimeSetupConsentBinding(
                                                    (ConstraintLayout) rootView, acceptButton, adsConsentCheckbox, imageView,
                                                    leftGuideline, policyDisclaimerView, rightGuideline, textView,
                                                    upperGuideline, usageStatisticsCheckBox);
                                            Intrinsics.checkNotNullExpressionValue(binding, "FragmentFirstTimeSetupCo…flater, container, false)");

                                            // The privacy policy string is wrapped in an anchor
                                            // and substituted into the disclaimer format, so both
                                            // texts come from string resources.
                                            final String privacyPolicyHtml = getString(R.string.policy_agreement_disclaimer, "<a href=\"https://www.iubenda.com/privacy-policy/POLICY_ID\">" + getString(R.string.privacy_policy) + "</a>");
                                            final Spanned policyAgreementText;
                                            // Html.fromHtml with a flag exists from API 24; flag 0
                                            // is the legacy mode, which matches what the older
                                            // one-argument call parses.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                policyAgreementText = Html.fromHtml(privacyPolicyHtml, 0);
                                            } else {
                                                policyAgreementText = Html.fromHtml(privacyPolicyHtml);
                                            }
                                            Intrinsics.checkNotNullExpressionValue(policyAgreementText, "HtmlCompat.fromHtml(getS…r, privacyPolicyHtml), 0)");
                                            TextView policyDisclaimer = binding.policyDisclaimer;
                                            Intrinsics.checkNotNullExpressionValue(policyDisclaimer, "binding.policyDisclaimer");
                                            policyDisclaimer.setText(policyAgreementText);
                                            TextView policyDisclaimer2 = binding.policyDisclaimer;
                                            Intrinsics.checkNotNullExpressionValue(policyDisclaimer2, "binding.policyDisclaimer");
                                            // Without LinkMovementMethod the anchor would be
                                            // styled like a link, but tapping it would not open
                                            // it.
                                            policyDisclaimer2.setMovementMethod(LinkMovementMethod.getInstance());
                                            binding.acceptButton.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public final void onClick(View it) {
                                                    // Copied to a local so that a single read decides
                                                    // both the null check and the call.
                                                    OnConsentChangedListener onConsentChangedListener = listener;
                                                    if (onConsentChangedListener != null) {
                                                        CheckBox checkBox = binding.usageStatisticsCheckBox;
                                                        Intrinsics.checkNotNullExpressionValue(checkBox, "binding.usageStatisticsCheckBox");
                                                        // Checkbox states are read when accept is pressed,
                                                        // not as they change, so only the final choices are
                                                        // reported.
                                                        boolean agreeToBecome = checkBox.isChecked();
                                                        CheckBox checkBox2 = binding.adsConsentCheckbox;
                                                        Intrinsics.checkNotNullExpressionValue(checkBox2, "binding.adsConsentCheckbox");
                                                        onConsentChangedListener.onConsentChanged(agreeToBecome, checkBox2.isChecked());
                                                    }
                                                }
                                            });
                                            ConstraintLayout constraintLayout = binding.root;
                                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                                            // Reached only when all nine child views were found.
                                            return constraintLayout;
                                        }
                                        missingId = "usageStatisticsCheckBox";
                                    } else {
                                        missingId = "upperGuideline";
                                    }
                                } else {
                                    missingId = "textView";
                                }
                            } else {
                                missingId = "rightGuideline";
                            }
                        } else {
                            missingId = "policyDisclaimer";
                        }
                    } else {
                        missingId = "leftGuideline";
                    }
                } else {
                    missingId = "imageView";
                }
            } else {
                missingId = "adsConsentCheckbox";
            }
        } else {
            missingId = "acceptButton";
        }
        // The checks run in a fixed order, so the first absent view is the one named. Example: if
        // acceptButton and adsConsentCheckbox exist but imageView does not, the message ends with
        // imageView.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
