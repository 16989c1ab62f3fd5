/*
 * Composable slot lambda that draws the time dialog's body through TimeSettingParts.timeInput,
 * with the captured onSave, switch state and picker state. The scope argument is not read.
 */
package unnamed;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** The time dialog's content (column scope): the schedule's switch, which onSave gets, and the picker. */
public final class TimeInputLambda implements Function3 {
    public final Function1 onSave;
    public final boolean enabled;
    public final TimePickerState state;

    public TimeInputLambda(Function1 onSave, boolean enabled, TimePickerState state) {
        this.onSave = onSave;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Mask 17 covers the force bit and the change bits. The body runs unless they read 16,
        // meaning nothing is new, and the composer may skip. In that case skipToGroupEnd keeps the
        // last output.
        if (composer.shouldExecute(((Integer) changedArg & 17) != 16, (Integer) changedArg & 1)) {
            TimeSettingParts.timeInput(onSave, enabled, state, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
