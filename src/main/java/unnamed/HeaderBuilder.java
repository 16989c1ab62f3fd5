package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * The in-app chooser's ".." row (kind 1), first in its list: goes up a folder (onUp) and scrolls the list back to the
 * row of the folder left, whose position the stack holds.
 */
public final class HeaderBuilder implements Function3 {
    public final byte kind;
    public final CoroutineScope scope;
    public final Function0 onUp;
    public final LazyListState listState;
    public final Stack stack;

    public HeaderBuilder(byte kind, CoroutineScope scope, Function0 onUp, LazyListState listState, Stack stack) {
        this.kind = kind;
        this.scope = scope;
        this.onUp = onUp;
        this.listState = listState;
        this.stack = stack;
    }

    @Override
    public Object invoke(Object itemScope, Object composer, Object changed) {
        MainScreenUi.chooserRow("..", () -> {
            onUp.invoke();
            if (!stack.isEmpty()) {
                MainScreenUi.scrollChooser(scope, listState, (Integer) stack.pop());
            }
            return Unit.INSTANCE;
        }, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
