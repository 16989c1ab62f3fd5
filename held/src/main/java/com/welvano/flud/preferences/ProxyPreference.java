package com.welvano.flud.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.welvano.flud.R;

public final class ProxyPreference extends DialogPreference {

    public ProxyPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        String string = e.getString(R.string.apply_proxy);
        this.V = string;
        String string2 = e.getString(R.string.disabled);
        this.W = string2;
    }

    @Override
    public int C() {
        return R.layout.proxy_pref_dialog;
    }

    @Override
    public Object a(TypedArray typedArray, int i) {
        // The default value attribute is read as an integer, and 0 is used when the attribute is
        // not defined.
        return Integer.valueOf(typedArray.getInt(i, 0));
    }
}
