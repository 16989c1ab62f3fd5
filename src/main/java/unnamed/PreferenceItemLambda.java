/*
 * Composes one scheduling option row inside a scope, passing the preferences, enabled flag, shared
 * state and kind on to ScheduleRows.ScheduleItem.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/** The scheduling list's option items, by kind: 0 run only once, 1 resume all torrents. */
public final class PreferenceItemLambda implements Function3 {
    public final SharedPreferences preferences;
    public final boolean enabled;
    public final MutableState state;
    public final byte kind;

    public PreferenceItemLambda(SharedPreferences preferences, boolean enabled, MutableState state, byte kind) {
        this.preferences = preferences;
        this.enabled = enabled;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The row is skipped only when changed has bit 4 set and bit 0 clear (changed & 0x11 ==
        // 16); then skipToGroupEnd keeps the earlier output. For example, changed 16 skips, while
        // 17 or 0 runs the item.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            ScheduleRows.ScheduleItem(preferences, enabled, state, kind, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
