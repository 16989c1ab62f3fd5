/*
 * Draws one section of the scheduling list as a Compose lambda. Each call casts the composer and
 * change flags, then either calls ScheduleRows.ScheduleSection with the three held states or skips
 * the group.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/** The scheduling list's schedule item, by kind: 3 the start, 4 the shutdown (switch, time, time dialog). */
public final class SettingsSectionLambda implements Function3 {
    public final MutableState enabled;
    public final MutableState time;
    public final MutableState dialog;
    /**
     * Only compared with 3 in invoke, so any other value, such as 4, passes false as the section's
     * first argument.
     */
    public final byte kind;

    public SettingsSectionLambda(MutableState enabled, MutableState time, MutableState dialog, byte kind) {
        this.enabled = enabled;
        this.time = time;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The body runs unless changed & 0x11 equals 16 (bit 4 set, bit 0 clear); bit 0 forces a
        // run.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            ScheduleRows.ScheduleSection(kind == 3, enabled, time, dialog, composer, 0);
        } else {
            // A skipped call must still close the group the runtime opened, or the composition's
            // group structure falls out of step.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
