/*
 * Captures every argument of one ItemGroup.show call, including the caller's changed and default
 * bitmasks, so that call can be replayed later as a two-argument function. invoke takes the
 * Composer from its first argument, unboxes the second without using its value, and forwards all
 * stored fields with flags recomputed by ComposeUtils.updateChangedFlags. It always returns
 * Unit.INSTANCE.
 */
package unnamed;

import java.util.List;
import java.util.Stack;

public final class ComposeLambdaWrapper implements Function2 {
    public final String text;
    public final String secondText;
    public final List items;
    public final Stack stack;
    public final List secondItems;
    public final boolean flag;
    public final boolean secondFlag;
    public final int number;
    public final ComposableAction action;
    public final Function2 content;
    public final ComposableProvider provider;
    public final ComposableProvider secondProvider;
    public final ComposableProvider thirdProvider;
    public final ComposableAction secondAction;
    public final ComposableAction thirdAction;
    public final int changed;
    public final short defaults;

    public ComposeLambdaWrapper(String str, String str2, List list, Stack stack, List list2, boolean z, boolean z2, int i, ComposableAction composableAction, Function2 function2, ComposableProvider composableProvider, ComposableProvider composableProvider2, ComposableProvider composableProvider3, ComposableAction composableAction2, ComposableAction composableAction3, int i2, int i3) {
        this.text = str;
        this.secondText = str2;
        this.items = list;
        this.stack = stack;
        this.secondItems = list2;
        this.flag = z;
        this.secondFlag = z2;
        this.number = i;
        this.action = composableAction;
        this.content = function2;
        this.provider = composableProvider;
        this.secondProvider = composableProvider2;
        this.thirdProvider = composableProvider3;
        this.secondAction = composableAction2;
        this.thirdAction = composableAction3;
        this.changed = i2;
        // The defaults mask is narrowed to a short, so only its low 16 bits survive. It is widened
        // back to int when passed to updateChangedFlags.
        this.defaults = (short) i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on in the stored changed mask before it is updated, whatever the
        // original caller passed. The defaults mask is forwarded without that change.
        int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        int defaultFlags = ComposeUtils.updateChangedFlags(this.defaults);
        ItemGroup.show(this.text, this.secondText, this.items, this.stack, this.secondItems, this.flag, this.secondFlag, this.number, this.action, this.content, this.provider, this.secondProvider, this.thirdProvider, this.secondAction, this.thirdAction, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
