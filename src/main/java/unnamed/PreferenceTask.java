/*
 * Stores a piece map style value under piece_map_style each time it is invoked.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;

/** Writes the piece map style back to the preferences (kind 1). */
public final class PreferenceTask implements Function2 {
    public final SharedPreferences preferences;
    public final byte kind;

    public PreferenceTask(SharedPreferences preferences, Object completion, byte kind) {
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        // String.valueOf turns any value into text, so a null value is saved as the string "null";
        // apply() writes to disk asynchronously.
        preferences.edit().putString("piece_map_style", String.valueOf(value)).apply();
        return kotlin.Unit.INSTANCE;
    }
}
