/*
 * Restart lambda for AppUtils.TimeSettingItem: it captures every argument of one call plus its
 * changed flags. When Compose restarts that scope, it calls the item again with the same values
 * and the composer it is given.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes AppUtils.TimeSettingItem with the arguments it had. */
public final class TimeSettingUpdater implements Function2 {
    final String title;
    final boolean enabled;
    final int hour;
    final int minute;
    final Function0 onDismiss;
    final Function1 onSave;
    final Function2 onTimeChanged;
    final Function0 onConfirm;
    /**
     * The flags of the original call, reused on every restart.
     */
    final int changed;

    public TimeSettingUpdater(String title, boolean enabled, int hour, int minute, Function0 onDismiss, Function1 onSave,
            Function2 onTimeChanged, Function0 onConfirm, int changed) {
        this.title = title;
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
        this.onDismiss = onDismiss;
        this.onSave = onSave;
        this.onTimeChanged = onTimeChanged;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The second argument Compose passes is ignored. changed | 1 sets the force bit so the
        // item runs rather than skips, and updateChangedFlags adapts the rest for the restart.
        AppUtils.TimeSettingItem(title, enabled, hour, minute, onDismiss, onSave, onTimeChanged, onConfirm, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
