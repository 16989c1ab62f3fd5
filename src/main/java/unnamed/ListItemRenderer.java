package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

/**
 * A row of the in-app chooser's list (kind 2): the file at its index, a folder with a slash; a click hands the index
 * and the file to onClick (TaggedLambda tag 18), and a folder opened starts at the top of the list.
 */
public final class ListItemRenderer implements Function4 {
    public final List items;
    public final Function2 onClick;
    public final CoroutineScope scope;
    public final LazyListState listState;
    public final byte kind;

    public ListItemRenderer(List items, Function2 onClick, CoroutineScope scope, LazyListState listState, byte kind) {
        this.items = items;
        this.onClick = onClick;
        this.scope = scope;
        this.listState = listState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        File file = (File) items.get((Integer) index);
        MainScreenUi.chooserRow(file.isDirectory() ? file.getName() + "/" : file.getName(), () -> {
            onClick.invoke(index, file);
            if (file.isDirectory()) {
                MainScreenUi.scrollChooser(scope, listState, 0);
            }
            return Unit.INSTANCE;
        }, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
