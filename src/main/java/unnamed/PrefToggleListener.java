/*
 * Toggle handler for one boolean setting, chosen by keyIndex. It sets the Compose state, writes
 * the value to that SharedPreferences key, then calls onChanged. Every branch keeps this order, so
 * the state holds the new value before the callback runs, even if the disk write is still pending.
 * Every branch returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

import android.content.SharedPreferences;

public final class PrefToggleListener implements UnaryFunction {
    public final UnaryFunction onChanged;

    public final SharedPreferences prefs;

    public final MutableState state;
    public final byte keyIndex;

    public PrefToggleListener(SharedPreferences prefs, UnaryFunction onChanged, MutableState state, byte keyIndex) {
        this.keyIndex = keyIndex;

        this.prefs = prefs;
        this.onChanged = onChanged;
        this.state = state;
    }

    @Override
    public final Object invoke(Object input) {
        byte keyIndex = this.keyIndex;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        UnaryFunction onChanged = this.onChanged;
        SharedPreferences prefs = this.prefs;
        // The input must be a Boolean. A null input fails on unboxing, and another type fails the
        // cast.
        boolean value = (Boolean) input;
        // keyIndex selects which boolean preference this toggle stores
        switch (keyIndex) {
            // Indexes 0 to 9 map to their keys in the order listed. A wrong index writes a
            // different preference instead of failing.
            case 0: {
                state.setValue(value);
                SharedPreferences.Editor editor = prefs.edit();
                // getClass on the editor throws NullPointerException if edit() returned null. Its
                // result is unused.
                editor.getClass();
                editor.putBoolean("enable_natpmp", value);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background. It does not block the caller and reports no write failure.
                editor.apply();
                // onChanged receives the same boxed Boolean that was just stored.
                onChanged.invoke(value);
                return unit;
            }

            case 1: {
                state.setValue(value);
                SharedPreferences.Editor editor = prefs.edit();
                editor.getClass();
                editor.putBoolean("enable_utp", value);
                editor.apply();
                onChanged.invoke(value);
                return unit;
            }

            case 2: {
                state.setValue(value);
                SharedPreferences.Editor editor = prefs.edit();
                editor.getClass();
                editor.putBoolean("enable_upnp", value);
                editor.apply();
                onChanged.invoke(value);
                return unit;
            }

            case 3: {
                state.setValue(value);
                SharedPreferences.Editor editor = prefs.edit();
                editor.getClass();
                editor.putBoolean("enable_dht", value);
                editor.apply();
                onChanged.invoke(value);
                return unit;
            }

            case 4: {
                state.setValue(value);
                SharedPreferences.Editor editor = prefs.edit();
                editor.getClass();
                editor.putBoolean("enable_lsd", value);
                editor.apply();
                onChanged.invoke(value);
                return unit;
            }

            case 5: {
                state.setValue(value);
                SharedPreferences.Editor editor = prefs.edit();
                editor.getClass();
                editor.putBoolean("contact_all_trackers", value);
                editor.apply();
                onChanged.invoke(value);
                return unit;
            }

            case 6: {
                state.setValue(value);
                // From case 6 on, prefs itself also passes the getClass null check before edit is
                // called.
                prefs.getClass();
                SharedPreferences.Editor editor = prefs.edit();
                editor.getClass();
                editor.putBoolean("keep_flud_running", value);
                editor.apply();
                onChanged.invoke(value);
                return unit;
            }

            case 7: {
                state.setValue(value);
                prefs.getClass();
                SharedPreferences.Editor editor = prefs.edit();
                editor.getClass();
                editor.putBoolean("cpu_do_not_sleep", value);
                editor.apply();
                onChanged.invoke(value);
                return unit;
            }

            case 8: {
                state.setValue(value);
                prefs.getClass();
                SharedPreferences.Editor editor = prefs.edit();
                editor.getClass();
                editor.putBoolean("wifi_only", value);
                editor.apply();
                onChanged.invoke(value);
                return unit;
            }

            case 9: {
                state.setValue(value);
                prefs.getClass();
                SharedPreferences.Editor editor = prefs.edit();
                editor.getClass();
                editor.putBoolean("shutdown_dl_complete", value);
                editor.apply();
                onChanged.invoke(value);
                return unit;
            }

            // Every keyIndex outside 0 to 9, including negative bytes, lands here and writes
            // vpn_only.
            default: {
                state.setValue(value);
                prefs.getClass();
                SharedPreferences.Editor editor = prefs.edit();
                editor.getClass();
                editor.putBoolean("vpn_only", value);
                editor.apply();
                onChanged.invoke(value);
                return unit;
            }
        }
    }
}
