/*
 * Defines the proxy settings preference: a dialog preference with its own dialog layout, whose
 * positive button applies the proxy and whose negative button disables it.
 */
package com.welvano.flud.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.welvano.flud.R;

public final class ProxyPreference extends DialogPreference {

    public ProxyPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        String string = getContext().getString(R.string.apply_proxy);
        setPositiveButtonText(string);
        String string2 = getContext().getString(R.string.disabled);
        setNegativeButtonText(string2);
    }

    @Override
    public int getDialogLayoutResource() {
        return R.layout.proxy_pref_dialog;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray typedArray, int i) {
        // The default comes from the XML attribute as an integer, falling back to 0 when the
        // attribute is not set.
        return Integer.valueOf(typedArray.getInt(i, 0));
    }
}
