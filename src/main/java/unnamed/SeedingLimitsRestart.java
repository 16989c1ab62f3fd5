/*
 * Holds the arguments of one SeedingLimitsSection call: the limits, the two flags, the click
 * handler and the modifier. Compose can then replay that call when its scope recomposes. invoke
 * takes the composer and discards its second argument.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.welvano.flud.proto.UserSettings;
import kotlin.jvm.functions.Function2;

/** Restarts TorrentUiUtilsComposables.SeedingLimitsSection with the same arguments. */
public final class SeedingLimitsRestart implements Function2 {
    private final UserSettings.TorrentSettings.SeedingLimits seedingLimits;
    private final boolean enabled, useGlobalLimits;
    private final Function0 onClick;
    private final Modifier modifier;
    private final int changed;

    public SeedingLimitsRestart(UserSettings.TorrentSettings.SeedingLimits seedingLimits, boolean enabled,
            boolean useGlobalLimits, Function0 onClick, Modifier modifier, int changed) {
        this.seedingLimits = seedingLimits;
        this.enabled = enabled;
        this.useGlobalLimits = useGlobalLimits;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The force bit (changed | 1) makes the replayed section run even when its arguments
        // compare equal. The rest of the flags pass through updateChangedFlags.
        TorrentUiUtilsComposables.SeedingLimitsSection(seedingLimits, enabled, useGlobalLimits, onClick, modifier,
                (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
