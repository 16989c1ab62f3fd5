/*
 * Keeps a label in step with a toggle, showing the Wi-Fi-only setting's on or off summary text
 * each time the checked state changes.
 */
package com.welvano.flud.fragments;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.welvano.flud.R;

public final class SummaryCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TextView textView;

    public SummaryCheckedListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.textView.setText(R.string.pref_wifi_only_summaryOn);
        } else {
            this.textView.setText(R.string.pref_wifi_only_summaryOff);
        }
    }
}
