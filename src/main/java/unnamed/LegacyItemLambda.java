/*
 * A composable lambda that draws the Wi-Fi row of the scheduling list from the stored preferences
 * and enabled flag, or skips the row's group when the composer allows it.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/** The scheduling list's item of older Android (below 10): turn Wi-Fi on at the scheduled start. */
public final class LegacyItemLambda implements Function3 {
    public final SharedPreferences preferences;
    public final boolean enabled;
    public final byte kind;

    public LegacyItemLambda(SharedPreferences preferences, boolean enabled, byte kind) {
        this.preferences = preferences;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Masking with 0x11 tests only bit 4 and bit 0. changed = 16 yields false, so the composer
        // may skip; 17 or 0 yields true, and the row is drawn.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            ScheduleRows.WifiItem(preferences, enabled, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
