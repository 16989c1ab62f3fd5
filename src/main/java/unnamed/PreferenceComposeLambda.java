/*
 * Function1 that, in mode 0, applies a chosen network interface name. It sets two Compose states,
 * saves the name under bind_network_interface and passes it with the bind settings to a Function2
 * callback. It then logs an analytics event and refreshes a summary state. Any other mode returns
 * Unit without acting.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.flud.preferences.MainPreferenceActivity;

public final class PreferenceComposeLambda implements kotlin.jvm.functions.Function1 {
    public final byte mode;
    public final Object primary;
    public final Object context;
    public final Object callback;
    public final Object extra;
    public final Object state1;
    public final Object state2;
    public final Object state3;

    /**
     * The caller picks mode. In the list-row mode, context holds an Integer and the other fields
     * hold Function1 handlers.
     */
    public PreferenceComposeLambda(final Object primary, final Object context, final kotlin.Function callback, final Object extra, final Object state1, final Object state2, final Object state3, final byte mode) {
        this.mode = mode;
        this.primary = primary;
        this.context = context;
        this.callback = callback;
        this.extra = extra;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
    }

    @Override
    public final Object invoke(final Object o) {
        final byte mode = this.mode;
        final Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                final String s = (String)o;
                // A null name throws NullPointerException here, before any state or preference
                // changes.
                s.getClass();
                ((MutableState)this.state1).setValue(s);
                ((MutableState)this.state2).setValue(false);
                ((SharedPreferences)this.primary).getClass();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the summary read at the end already sees the new name.
                final SharedPreferences.Editor edit = ((SharedPreferences)this.primary).edit();
                edit.getClass();
                edit.putString("bind_network_interface", s);
                edit.apply();
                ((kotlin.jvm.functions.Function2)this.callback).invoke(s, MainPreferenceActivity.Companion.bindSettings((Context)this.context));
                final Bundle bundle = new Bundle();
                // The event carries the interface name under the key ni.
                bundle.putString("ni", s);
                ((FludAnalytics)this.extra).logEvent("network_interface_changed", bundle);
                ((MutableState)this.state3).setValue(NetworkInterfaceLabels.summary((Context)this.context, (SharedPreferences)this.primary));
                return unit;
            }
        }
        return unit;
    }
}
