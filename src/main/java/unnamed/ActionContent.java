package unnamed;

import androidx.compose.runtime.Composer;
import com.welvano.flud.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** An action's composable content (kind 12: the seeding-limits section's Change button, which runs onClick). */
public final class ActionContent implements Function2 {
    public final Function0 onClick;
    public final byte kind;

    public ActionContent(Function0 onClick, byte kind) {
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            SeedingLimitsAdaptersKt.limitsTextButton(onClick, true,
                    AppComposeUtils.stringResourceNoArgs(R.string.change, composer), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
