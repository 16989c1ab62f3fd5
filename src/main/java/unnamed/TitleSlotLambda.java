/*
 * A dialog title slot that draws title as text through TimeSettingParts.dialogTitle. kind is
 * stored but not read here.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A dialog's title slot (kind 12: the time dialog's). */
public final class TitleSlotLambda implements Function2 {
    public final String title;
    public final byte kind;

    public TitleSlotLambda(String title, byte kind) {
        this.title = title;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Mask 3 covers the force bit and the change bits. When they read 2 and the composer may
        // skip, the last title stays as it is.
        if (composer.shouldExecute(((Integer) changedArg & 3) != 2, (Integer) changedArg & 1)) {
            TimeSettingParts.dialogTitle(title, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
