/*
 * Shows a non-cancelable dialog with a checkbox for the Wi-Fi-only setting, prefilled from shared
 * preferences with true as the default. The checkbox listener rewrites the description as it
 * toggles. The positive button stores the choice under wifi_only, pushes it into the downloader
 * service if one is connected, and marks the first-time prompt as done. The fragment binds to the
 * service in onStart and unbinds in onStop, so torrentService is only non-null between a
 * connection callback and stop.
 */
package com.welvano.flud.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;

import android.app.AlertDialog;

import unnamed.ServiceHelper;

public final class WifiOnlyPreferenceDialogFragment extends DialogFragment implements ServiceConnection {
    /**
     * Set by onServiceConnected and cleared on disconnect or stop; the click handler accepts null
     * and then saves only the preference.
     */
    public TorrentDownloaderService torrentService;
    /**
     * Records that onStart asked for a bind, so onStop unbinds only once.
     */
    private boolean serviceBound;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = getActivity();
        View inflate = LayoutInflater.from(activity).inflate(R.layout.wifi_only_preference_dialog, null);
        CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.wifionly_checkbox);
        TextView textView = (TextView) inflate.findViewById(R.id.description);
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(WifiOnlyPreferenceDialogFragment.this.requireActivity()).edit();
                // Only the positive button stores the chosen value
                if (which == -1) {
                    boolean checked = checkBox.isChecked();
                    edit.putBoolean("wifi_only", checked);
                    TorrentDownloaderService service = WifiOnlyPreferenceDialogFragment.this.torrentService;
                    if (service != null) {
                        service.wifiOnly = checked;
                    }
                }
                // Written outside the positive-button check, so any click routed here marks the
                // first-time prompt as shown.
                edit.putBoolean("firstTimeWifiOnly", false);
                edit.apply();
                WifiOnlyPreferenceDialogFragment.this.dismiss();
            }
        };
        boolean wifiOnly = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("wifi_only", true);
        checkBox.setChecked(wifiOnly);
        // The starting description is set by hand because the listener is attached after
        // setChecked and does not fire for the initial value.
        if (wifiOnly) {
            textView.setText(R.string.pref_wifi_only_summaryOn);
        } else {
            textView.setText(R.string.pref_wifi_only_summaryOff);
        }
        checkBox.setOnCheckedChangeListener(new SummaryCheckedListener(textView));
        // Back presses and outside taps cannot close the dialog, so leaving it goes through the
        // button handler above.
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Custom content view without extra spacing
        builder.setView(inflate);
        builder.setTitle(R.string.pref_wifi_only);
        builder.setPositiveButton(17039370, clickListener);
        AlertDialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder must be the service's LocalBinder; any other binder makes this cast throw.
        this.torrentService = ((TorrentDownloaderService.LocalBinder) iBinder).service;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        this.torrentService = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        ServiceHelper.bindDownloaderService(requireActivity(), this);
        this.serviceBound = true;
    }

    @Override
    public void onStop() {
        // Unbinds whenever a bind was requested in onStart. The activity may already be
        // detached, but the reference is dropped either way.
        if (this.serviceBound) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.unbindService(this);
            }
            this.serviceBound = false;
        }
        this.torrentService = null;
        super.onStop();
    }
}
