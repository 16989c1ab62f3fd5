/*
 * A Compose content lambda that carries the dialog's state holders, flags and premium callback
 * into limitsDialogBody. Compose calls invoke with the composer and a changed bitmask. The body
 * runs only when the arguments may have changed or the composer cannot skip. Otherwise the whole
 * group is skipped, so the previous output stays.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The seeding-limits editor's dialog text (SeedingLimitsAdaptersKt.limitsDialogBody). */
public final class SeedingLimitsDialogContent implements Function2 {
    public final MutableState shareRatioEnabled, shareRatioText, seedingTimeEnabled, seedingTimeText;
    public final MutableState inactiveTimeEnabled, inactiveTimeText, action;
    public final boolean anyLimitEnabled, premium;
    public final Function0 onGetPremium;

    public SeedingLimitsDialogContent(MutableState shareRatioEnabled, MutableState shareRatioText,
            MutableState seedingTimeEnabled, MutableState seedingTimeText, MutableState inactiveTimeEnabled,
            MutableState inactiveTimeText, boolean anyLimitEnabled, boolean premium, Function0 onGetPremium,
            MutableState action) {
        this.shareRatioEnabled = shareRatioEnabled;
        this.shareRatioText = shareRatioText;
        this.seedingTimeEnabled = seedingTimeEnabled;
        this.seedingTimeText = seedingTimeText;
        this.inactiveTimeEnabled = inactiveTimeEnabled;
        this.inactiveTimeText = inactiveTimeText;
        this.anyLimitEnabled = anyLimitEnabled;
        this.premium = premium;
        this.onGetPremium = onGetPremium;
        this.action = action;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // (changed & 3) != 2 is false only when the two low bits report the arguments as
        // unchanged, and changed & 1 is passed as the force bit. With changed = 2, the body runs
        // only if the composer is not skipping.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Passing 0 as the changed flags tells limitsDialogBody that nothing is known about
            // its arguments, so it compares them itself.
            SeedingLimitsAdaptersKt.limitsDialogBody(shareRatioEnabled, shareRatioText, seedingTimeEnabled,
                    seedingTimeText, inactiveTimeEnabled, inactiveTimeText, anyLimitEnabled, premium, onGetPremium,
                    action, composer, 0);
        } else {
            // A skip must still close the group so that the composer stays aligned with its stored
            // slots.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
