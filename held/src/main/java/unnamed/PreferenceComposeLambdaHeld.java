/*
 * Builds lazy-list content from captured objects. With mode 1, which the only constructor sets,
 * invoke adds seven items to the h93 scope in a fixed order, three of them wrapping per-item
 * lambdas. Any other mode adds one run of rows sized to a captured list.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The held rest of PreferenceComposeLambda (exact first-commit lines): its mode-1 constructor and its list-building
 * modes (1: the network list's items, default: rows from a list), which need the lazy-list scope names (h93) and
 * PreferenceSingletons, StatePairLambda, ListItemProvider, ListRowLambda, not in the tree. Mode 0 is built.
 */
public final class PreferenceComposeLambdaHeld {
    /**
     * Picks the branch in invoke, and the constructor always sets 1; the fields are typed Object
     * so each branch casts them to its own types.
     */
    public final byte mode;
    public final Object primary;
    public final Object context;
    public final Object callback;
    public final Object extra;
    public final Object state1;
    public final Object state2;
    public final Object state3;

    public PreferenceComposeLambdaHeld(final zz3 state1, final zz3 state2, final zz3 state3, final zz3 extra, final nd4 primary, final nd4 callback, final Context context) {
        this.mode = 1;
        this.context = context;
        this.state1 = state1;
        this.primary = primary;
        this.state2 = state2;
        this.callback = callback;
        this.state3 = state3;
        this.extra = extra;
    }

    public final Object invoke(final Object o) {
        final byte mode = this.mode;
        final tl6 unit = tl6.a;
        switch (mode) {
            case 1: {
                final h93 listScope = (h93)o;
                // getClass() works as a null check: a null scope throws NullPointerException
                // before any item is added.
                listScope.getClass();
                h93.J(listScope, null, PreferenceSingletons.firstStaticItem, 3);
                // The first lambda pairs state1 with primary and variant 0; the second one below
                // pairs state2 with callback and variant 1.
                final PreferenceItemLambda firstItem = new PreferenceItemLambda((Context)this.context, (zz3)this.state1, (nd4)this.primary, (byte)0);
                h93.J(listScope, null, new ot0(90540530, true, firstItem), 3);
                h93.J(listScope, null, PreferenceSingletons.secondStaticItem, 3);
                final PreferenceItemLambda secondItem = new PreferenceItemLambda((Context)this.context, (zz3)this.state2, (nd4)this.callback, (byte)1);
                h93.J(listScope, null, new ot0(1407306288, true, secondItem), 3);
                h93.J(listScope, null, PreferenceSingletons.thirdStaticItem, 3);
                h93.J(listScope, null, PreferenceSingletons.fourthStaticItem, 3);
                // The last item reads state3 and extra through a StatePairLambda.
                final StatePairLambda lastItem = new StatePairLambda((zz3)this.state3, (zz3)this.extra, (byte)0);
                h93.J(listScope, null, new ot0(-912512371, true, lastItem), 3);
                return unit;
            }
            default: {
                final List list = (List)this.primary;
                final h93 listScope = (h93)o;
                listScope.getClass();
                // K gets the item count and a provider over the same list, so a four-entry list
                // yields four rows.
                final int size = list.size();
                final ListItemProvider listItemProvider = new ListItemProvider(list, (byte)2);
                // Here context must hold an Integer and the other fields must hold nf2 handlers,
                // or the casts throw ClassCastException.
                final ListRowLambda rowContent = new ListRowLambda(list, (Integer)this.context, (nf2)this.callback, (nf2)this.extra, (nf2)this.state1, (nf2)this.state2, (nf2)this.state3);
                listScope.K(size, null, listItemProvider, new ot0(2039820996, true, rowContent));
                return unit;
            }
        }
    }
}
