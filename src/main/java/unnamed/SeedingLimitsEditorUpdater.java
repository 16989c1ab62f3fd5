/*
 * A restart lambda for the seeding-limits editor. It keeps the values of one SeedingLimitsEditor
 * call, from the initial limits through the callbacks to the modifier and flags. invoke casts its
 * first argument to the composer, ignores the second, and replays the call.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.welvano.flud.proto.UserSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts SeedingLimitsComposables.SeedingLimitsEditor with the same arguments. */
public final class SeedingLimitsEditorUpdater implements Function2 {
    private final UserSettings.TorrentSettings.SeedingLimits initialLimits;
    private final Function0 onDismiss, onGetPremium;
    private final boolean premium;
    private final UnaryFunction onConfirm;
    private final Modifier modifier;
    /**
     * The bitmask from the original call. Keeping it lets the replay reuse what the caller knew
     * about which arguments were stable.
     */
    private final int changed;

    public SeedingLimitsEditorUpdater(UserSettings.TorrentSettings.SeedingLimits initialLimits, Function0 onDismiss,
            boolean premium, Function0 onGetPremium, UnaryFunction onConfirm, Modifier modifier, int changed) {
        this.initialLimits = initialLimits;
        this.onDismiss = onDismiss;
        this.premium = premium;
        this.onGetPremium = onGetPremium;
        this.onConfirm = onConfirm;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // changed | 1 sets the force bit, so the editor runs even when its arguments look
        // unchanged. The flags pass through updateChangedFlags before the call.
        SeedingLimitsComposables.SeedingLimitsEditor(initialLimits, onDismiss, premium, onGetPremium, onConfirm,
                modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
