/*
 * Draws a limits text button that runs onClick when pressed, with a label chosen by kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import com.welvano.flud.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A text button's composable content that runs onClick: kind 11 the seeding-limits editor's Cancel, kind 12 the
 * seeding-limits section's Change (as ActionContent).
 */
public class ButtonLambdas implements Function2 {
    public final Function0 onClick;
    public final byte kind;

    public ButtonLambdas(Function0 onClick, byte kind) {
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // In Compose's changed bits, a low pair equal to 2 means the inputs are unchanged.
        // shouldExecute may then skip, and the composer jumps to the group's end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Kind 12 shows the change label; every other kind, 11 included, shows cancel.
            SeedingLimitsAdaptersKt.limitsTextButton(onClick, true,
                    AppComposeUtils.stringResourceNoArgs(kind == 12 ? R.string.change : R.string.cancel, composer), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
