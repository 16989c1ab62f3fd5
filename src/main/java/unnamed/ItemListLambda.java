package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import java.io.File;
import java.util.List;
import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The content of AppUtils.ItemListContent's dialog: the title, the folder shown, its list (ListItemsBuilder: ".." while
 * there is a folder above, running onSelectLocation, then a row per entry, whose click goes to onConfirm with its
 * index and file), the subtitle and the dismiss button.
 */
public final class ItemListLambda implements Function2 {
    private final Function0 onSelectLocation;
    private final String title;
    private final String currentPath;
    private final LazyListState listState;
    private final Stack history;
    private final CoroutineScope scope;
    private final List entries;
    private final String subtitle;
    private final Function2 onConfirm;
    private final Function0 onDismiss;

    public ItemListLambda(Function0 onSelectLocation, String title, String currentPath, LazyListState listState, Stack history,
            CoroutineScope scope, List entries, String subtitle, Function2 onConfirm, Function0 onDismiss) {
        this.onSelectLocation = onSelectLocation;
        this.title = title;
        this.currentPath = currentPath;
        this.listState = listState;
        this.history = history;
        this.scope = scope;
        this.entries = entries;
        this.subtitle = subtitle;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ListItemsBuilder items = new ListItemsBuilder(new File(currentPath).getParentFile() != null, entries, history, scope, listState,
                onSelectLocation::invoke, onConfirm::invoke);
        MainScreenUi.itemListDialog(title, currentPath, subtitle, listState, items, onDismiss, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
