package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.flud.preferences.MainPreferenceActivity;

import java.util.List;

/**
 * mode 0 applies a chosen network interface, 1 builds the preference list, and any other value
 * builds rows from a list.
 */
public final class PreferenceComposeLambda implements nf2 {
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
     * hold nf2 handlers.
     */
    public PreferenceComposeLambda(final Object primary, final Object context, final cg2 callback, final Object extra, final Object state1, final Object state2, final Object state3, final byte mode) {
        this.mode = mode;
        this.primary = primary;
        this.context = context;
        this.callback = callback;
        this.extra = extra;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
    }

    /**
     * Always mode 1. Fields are filled by name, not in parameter order.
     */
    public PreferenceComposeLambda(final zz3 state1, final zz3 state2, final zz3 state3, final zz3 extra, final nd4 primary, final nd4 callback, final Context context) {
        this.mode = 1;
        this.context = context;
        this.state1 = state1;
        this.primary = primary;
        this.state2 = state2;
        this.callback = callback;
        this.state3 = state3;
        this.extra = extra;
    }

    @Override
    public final Object invoke(final Object o) {
        final byte mode = this.mode;
        final tl6 unit = tl6.a;
        switch (mode) {
            case 0: {
                // State is updated before the value is persisted, so the UI reflects the choice
                // even before the write completes.
                final String s = (String)o;
                s.getClass();
                ((zz3)this.state1).setValue(s);
                ((zz3)this.state2).setValue(false);
                ((SharedPreferences)this.primary).getClass();
                final SharedPreferences.Editor edit = ((SharedPreferences)this.primary).edit();
                edit.getClass();
                edit.putString("bind_network_interface", s);
                // apply writes asynchronously, but the in-memory preference is updated at once,
                // which the summary below relies on.
                edit.apply();
                ((bg2)this.callback).invoke(s, MainPreferenceActivity.Companion.bindSettings((Context)this.context));
                final Bundle bundle = new Bundle();
                bundle.putString("ni", s);
                ((FludAnalytics)this.extra).logEvent("network_interface_changed", bundle);
                ((zz3)this.state3).setValue(NetworkInterfaceLabels.summary((Context)this.context, (SharedPreferences)this.primary));
                return unit;
            }
            case 1: {
                final h93 listScope = (h93)o;
                listScope.getClass();
                // The order of these items is the order shown: static, first item, static, second
                // item, two statics, then the last item.
                h93.J(listScope, null, PreferenceSingletons.firstStaticItem, 3);
                final PreferenceItemLambda firstItem = new PreferenceItemLambda((Context)this.context, (zz3)this.state1, (nd4)this.primary, (byte)0);
                h93.J(listScope, null, new ot0(90540530, true, firstItem), 3);
                h93.J(listScope, null, PreferenceSingletons.secondStaticItem, 3);
                final PreferenceItemLambda secondItem = new PreferenceItemLambda((Context)this.context, (zz3)this.state2, (nd4)this.callback, (byte)1);
                h93.J(listScope, null, new ot0(1407306288, true, secondItem), 3);
                h93.J(listScope, null, PreferenceSingletons.thirdStaticItem, 3);
                h93.J(listScope, null, PreferenceSingletons.fourthStaticItem, 3);
                final StatePairLambda lastItem = new StatePairLambda((zz3)this.state3, (zz3)this.extra, (byte)0);
                h93.J(listScope, null, new ot0(-912512371, true, lastItem), 3);
                return unit;
            }
            default: {
                final List list = (List)this.primary;
                final h93 listScope = (h93)o;
                listScope.getClass();
                // The item count is taken once here, so the rows match the list size at this call.
                final int size = list.size();
                final ListItemProvider listItemProvider = new ListItemProvider(list, (byte)2);
                final ListRowLambda rowContent = new ListRowLambda(list, (Integer)this.context, (nf2)this.callback, (nf2)this.extra, (nf2)this.state1, (nf2)this.state2, (nf2)this.state3);
                listScope.K(size, null, listItemProvider, new ot0(2039820996, true, rowContent));
                return unit;
            }
        }
    }
}
