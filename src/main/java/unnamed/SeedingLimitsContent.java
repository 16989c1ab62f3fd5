/*
 * Composable lambda that draws the seeding-limits section from the limits, two flags, a callback
 * and a modifier captured at construction. The constructor always sets branch to 3, so invoke
 * always takes its default case.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.welvano.flud.proto.UserSettings;
import kotlin.Unit;

public final class SeedingLimitsContent implements Function2 {
    public final byte branch;
    public final Object primary;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Object secondary;
    public final Object tertiary;

    /**
     * The callback and modifier go into untyped fields, and invoke casts them back to Function0
     * and Modifier.
     */
    public SeedingLimitsContent(UserSettings.TorrentSettings.SeedingLimits limits, boolean flagOne, boolean flagTwo, Function0 arg1, Modifier controller, int unusedFlag) {
        this.branch = 3;
        this.primary = limits;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.secondary = arg1;
        this.tertiary = controller;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        switch (branch) {
            default: {
                // These casts match the constructor's parameter types, and the composer argument
                // must be a Composer.
                UserSettings.TorrentSettings.SeedingLimits limits = (UserSettings.TorrentSettings.SeedingLimits) primary;
                Function0 arg1 = (Function0) secondary;
                Modifier controller = (Modifier) tertiary;
                Composer composer2 = (Composer) composer;
                // The change mask passed to the section comes from a fixed value run through
                // updateChangedFlags, not from the caller's int argument.
                int nn = RecomposeScopeImplKt.updateChangedFlags(24577);
                TorrentUiUtilsComposables.SeedingLimitsSection(limits, this.flagOne, this.flagTwo, arg1, controller, composer2, nn);
                return Unit.INSTANCE;
            }
        }
    }

}
