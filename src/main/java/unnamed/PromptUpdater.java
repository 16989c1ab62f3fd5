/*
 * Keeps the arguments of one StoragePermissionPrompt call and, when invoked with a composer, calls
 * it again with them, so the prompt can be recomposed from the same view model and callbacks.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restarts AppUtils.StoragePermissionPrompt with the same arguments (kind 0: before the permission, 1: after). */
public final class PromptUpdater implements Function2 {
    private final ChooseFileViewModel state;
    private final Function1 onSelect;
    private final Function0 onDismiss;
    private final int changed;
    private final byte kind;

    public PromptUpdater(ChooseFileViewModel state, Function1 onSelect, Function0 onDismiss, int changed, byte kind) {
        this.state = state;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Bit 0 is set in the saved changed flags before updateChangedFlags, so a saved 4 goes in
        // as 5. The second argument is ignored.
        AppUtils.StoragePermissionPrompt(state, onSelect, onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
