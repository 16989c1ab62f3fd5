/*
 * Builds the content of a lazy list: an optional header item, then one item per element of the
 * list. Each item is drawn by a renderer that wraps the given item renderer together with the
 * coroutine scope and list state. The header gets the scope, settings, list state and stack.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import java.util.Stack;

public final class ListItemsBuilder implements UnaryFunction {
    public final Function0 settings;
    public final List items;
    public final boolean showHeader;
    public final Stack stack;
    public final Function2 itemRenderer;
    public final CoroutineScope scope;
    public final LazyListState listState;

    public ListItemsBuilder(boolean showHeader, List items, Stack stack, CoroutineScope scope, LazyListState listState, Function0 settings, Function2 itemRenderer) {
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
        LazyListScope actionScope = (LazyListScope) obj;
        if (showHeader) {
            // The header is added only when showHeader is set, and it always comes before the
            // items.
            ActionScope.addItem(actionScope, null, new ComposableLambdaImpl(-936287156, true, new HeaderBuilder((byte) 1, scope, settings, listState, stack)), 3);
        }
        // The item count is taken from items.size() when invoke runs, so the list shows as many
        // items as the list held at that moment. The provider and renderer share the same list
        // instance.
        actionScope.items(items.size(), null, new ListItemProvider(items, (byte) 5), (kotlin.jvm.functions.Function4) new ComposableLambdaImpl(2039820996, true, new ListItemRenderer(items, itemRenderer, scope, listState, (byte) 2)));
        return Unit.INSTANCE;
    }
}
