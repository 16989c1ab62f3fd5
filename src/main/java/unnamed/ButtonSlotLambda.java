/*
 * Draws a dialog button through TimeSettingParts.dialogButton, unless Compose lets the group be
 * skipped.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** A dialog's button slot, by kind: 8 OK, 9 Cancel; onClick runs when pressed. */
public final class ButtonSlotLambda implements Function2 {
    public final Function0 onClick;
    public final byte kind;

    public ButtonSlotLambda(Function0 onClick, byte kind) {
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // (changed & 3) == 2 marks unchanged inputs, which lets the composer skip this group.
        if (composer.shouldExecute(((Integer) changedArg & 3) != 2, (Integer) changedArg & 1)) {
            // Only kind 8 passes true; any other kind draws the non-OK button.
            TimeSettingParts.dialogButton(onClick, kind == 8, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
