/*
 * Holds the arguments of one ItemListContent call and replays them when the composable's scope is
 * restarted. Each value is captured once in the constructor and never changed; invoke ignores its
 * second argument and calls ItemListContent again with the same title, path, subtitle, entries,
 * history and callbacks on the composer it is given.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import java.util.List;
import java.util.Stack;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts AppUtils.ItemListContent with the same arguments. */
public final class ItemListUpdater implements Function2 {
    private final String title, currentPath, subtitle;
    private final List entries;
    private final Stack history;
    private final Function0 onSelectLocation, onDismiss;
    private final Function2 onConfirm;
    /**
     * The change flags of the call being replayed. They are kept so the restart can pass them on.
     */
    private final int changed;

    public ItemListUpdater(String title, String currentPath, String subtitle, List entries, Stack history,
            Function0 onSelectLocation, Function2 onConfirm, Function0 onDismiss, int changed) {
        this.title = title;
        this.currentPath = currentPath;
        this.subtitle = subtitle;
        this.entries = entries;
        this.history = history;
        this.onSelectLocation = onSelectLocation;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The stored flags get bit 0 set and go through the runtime's updateChangedFlags, the form
        // a restarted composable call takes.
        AppUtils.ItemListContent(title, currentPath, subtitle, entries, history, onSelectLocation, onConfirm, onDismiss,
                (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
