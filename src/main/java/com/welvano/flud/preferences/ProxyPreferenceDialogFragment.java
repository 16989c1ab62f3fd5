/*
 * Runs the proxy preference dialog, which finds an embedded ProxyPreferenceFragment by id when the
 * dialog view is bound. On close, a negative result stores proxy type "0", and in both cases the
 * embedded fragment, if found, reapplies the proxy from preferences. When the dialog view is
 * destroyed, the embedded fragment is removed from the parent fragment manager.
 */
package com.welvano.flud.preferences;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.welvano.flud.R;


public final class ProxyPreferenceDialogFragment extends PreferenceDialogFragmentCompat {
    public static final Companion Companion = new Companion();
    public ProxyPreferenceFragment proxyPreferenceFragment;

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // This is null if the parent manager holds no fragment with that id; each later use checks
        // for null.
        this.proxyPreferenceFragment = (ProxyPreferenceFragment) getParentFragmentManager().findFragmentById(R.id.proxy_preference_fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.proxyPreferenceFragment != null) {
            FragmentManager parentFragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            ProxyPreferenceFragment proxyPreferenceFragment = this.proxyPreferenceFragment;
            transaction.remove(proxyPreferenceFragment);
            transaction.commit();
            this.proxyPreferenceFragment = null;
        }
    }

    @Override
    public void onDialogClosed(boolean z) {
        // Cancelling the dialog turns the proxy off
        if (!z) {
            Preference preference = getPreference();
            SharedPreferences k;
            if (preference.getPreferenceManager() != null) {
                k = preference.getSharedPreferences();
            } else {
                k = null;
            }
            SharedPreferences.Editor edit = k.edit();
            // The type is stored as a string, so readers must parse it rather than read an int.
            edit.putString("proxy_type", "0");
            edit.apply();
        }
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
