package com.welvano.flud.preferences;

import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.welvano.flud.R;

import r.n.d.o_2;
import r.n.d.x;

public final class ProxyPreferenceDialogFragment extends PreferenceDialogFragmentCompat {
    public static final Companion Companion = new Companion();
    public ProxyPreferenceFragment proxyPreferenceFragment;

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        this.proxyPreferenceFragment = (ProxyPreferenceFragment) getParentFragmentManager().b(R.id.proxy_preference_fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.proxyPreferenceFragment != null) {
            o_2 parentFragmentManager = getParentFragmentManager();
            x transaction = new r.n.d.a(parentFragmentManager);
            ProxyPreferenceFragment proxyPreferenceFragment = this.proxyPreferenceFragment;
            transaction.a(proxyPreferenceFragment);
            transaction.a();
            // Cleared so that onDialogClosed skips the fragment once the view is gone.
            this.proxyPreferenceFragment = null;
        }
    }

    @Override
    public void onDialogClosed(boolean z) {
        // Cancelling the dialog turns the proxy off
        if (!z) {
            Preference preference = getPreference();
            SharedPreferences k;
            if (preference.f != null) {
                preference.k();
                k = preference.f.c();
            } else {
                k = null;
            }
            SharedPreferences.Editor edit = k.edit();
            // Stored as the string "0", not as an integer, so readers of proxy_type must parse it.
            edit.putString("proxy_type", "0");
            edit.apply();
        }
        // Runs after both confirm and cancel. The fragment reapplies whatever the preferences now
        // hold, including the reset above.
        ProxyPreferenceFragment proxyPreferenceFragment = this.proxyPreferenceFragment;
        if (proxyPreferenceFragment != null) {
            proxyPreferenceFragment.setProxyFromPreferences();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
