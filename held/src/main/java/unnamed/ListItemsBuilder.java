package unnamed;

import java.util.List;
import java.util.Stack;

public final class ListItemsBuilder implements UnaryFunction {
    public final Context2 settings;
    public final List items;
    public final boolean showHeader;
    public final Stack stack;
    public final BinaryFunction itemRenderer;
    public final CoroutineScope2 scope;
    public final ListStateHolder listState;

    public ListItemsBuilder(boolean showHeader, List items, Stack stack, CoroutineScope2 scope, ListStateHolder listState, Context2 settings, BinaryFunction itemRenderer) {
        this.showHeader = showHeader;
        this.items = items;
        this.stack = stack;
        this.scope = scope;
        this.listState = listState;
        this.settings = settings;
        this.itemRenderer = itemRenderer;
    }

    @Override
    public final Object invoke(Object obj) {
        ActionScope actionScope = (ActionScope) obj;
        // The header is added first so it precedes the items.
        if (showHeader) {
            ActionScope.addItem(actionScope, null, new TrackedLambda(-936287156, true, new HeaderBuilder((byte) 1, scope, settings, listState, stack)), 3);
        }
        // The count is read from items.size() at this call. The same list feeds both the key
        // provider and the renderer, so they stay in step only if it is unchanged.
        actionScope.addItems(items.size(), null, new ListItemProvider(items, (byte) 5), new TrackedLambda(2039820996, true, new ListItemRenderer(items, itemRenderer, scope, listState, (byte) 2)));
        return VoidResult.INSTANCE;
    }
}
