/*
 * Settings callback that writes one input into SharedPreferences and keeps a shared MutableState
 * in step, with the byte given at construction choosing the key. Branches 1 to 4 store a number
 * and reset the state to false. The Boolean branches mirror the new value into the state and store
 * it under a fixed key. Branch 0 only fills an empty state from the saved path, and branch 12
 * takes its key from the state itself. Every branch returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

import android.content.SharedPreferences;

public final class PreferenceSaver implements UnaryFunction {
    public final byte switching_field;
    public final SharedPreferences preferences;
    /**
     * Branch 0 reads it as a String and branch 12 as a NumberDialogState; every other branch
     * writes a Boolean into it.
     */
    public final MutableState state;

    public PreferenceSaver(SharedPreferences preferences, MutableState state, byte b) {
        this.switching_field = b;
        this.preferences = preferences;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState2 = this.state;
        SharedPreferences sharedPreferences = this.preferences;
        switch (this.switching_field) {
            case 0:
                PickerResult pickerResult = (PickerResult) obj;
                // Loads the stored path only when the status is 1 and no path is set yet, so an
                // existing value is never overwritten; with no saved path the state stays null.
                if (pickerResult.status == 1 && ((String) mutableState2.getValue()) == null) {
                    mutableState2.setValue(sharedPreferences.getString("save_path", null));
                }
                return unit;
            case 1:
                // A null input fails here on unboxing with NullPointerException, and a non-Integer
                // fails with ClassCastException; the Boolean branches behave the same way.
                int intValue = (Integer) obj;
                // The state is reset before the write here but after it in branches 3 and 4.
                // apply() updates the in-memory preferences at once, so readers of these keys see
                // the new value either way.
                mutableState2.setValue(Boolean.FALSE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("max_download_rate", intValue);
                edit.apply();
                return unit;
            case 2:
                int intValue2 = (Integer) obj;
                mutableState2.setValue(Boolean.FALSE);
                SharedPreferences.Editor edit2 = sharedPreferences.edit();
                edit2.putInt("max_upload_rate", intValue2);
                edit2.apply();
                return unit;
            case 3:
                int intValue3 = (Integer) obj;
                SharedPreferences.Editor edit3 = sharedPreferences.edit();
                edit3.putInt("feed_refresh_interval", intValue3);
                edit3.apply();
                mutableState2.setValue(Boolean.FALSE);
                return unit;
            case 4:
                int intValue4 = (Integer) obj;
                SharedPreferences.Editor edit4 = sharedPreferences.edit();
                edit4.putInt("feed_clean_interval", intValue4);
                edit4.apply();
                mutableState2.setValue(Boolean.FALSE);
                return unit;
            case 5:
                // Every Boolean branch has this shape: the state takes the new value first, then
                // the value is stored under that branch's key.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                mutableState2.setValue(Boolean.valueOf(booleanValue));
                SharedPreferences.Editor edit5 = sharedPreferences.edit();
                edit5.putBoolean("show_hidden_files", booleanValue);
                edit5.apply();
                return unit;
            case 6:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                mutableState2.setValue(Boolean.valueOf(booleanValue2));
                SharedPreferences.Editor edit6 = sharedPreferences.edit();
                edit6.putBoolean("show_notif_on_finish", booleanValue2);
                edit6.apply();
                return unit;
            case 7:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                mutableState2.setValue(Boolean.valueOf(booleanValue3));
                SharedPreferences.Editor edit7 = sharedPreferences.edit();
                edit7.putBoolean("enable_pex", booleanValue3);
                edit7.apply();
                return unit;
            case 8:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                mutableState2.setValue(Boolean.valueOf(booleanValue4));
                SharedPreferences.Editor edit8 = sharedPreferences.edit();
                edit8.putBoolean("enable_random_port", booleanValue4);
                edit8.apply();
                return unit;
            case 9:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                mutableState2.setValue(Boolean.valueOf(booleanValue5));
                SharedPreferences.Editor edit9 = sharedPreferences.edit();
                edit9.putBoolean("schedule_resume_all_torrents", booleanValue5);
                edit9.apply();
                return unit;
            case 10:
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                mutableState2.setValue(Boolean.valueOf(booleanValue6));
                SharedPreferences.Editor edit10 = sharedPreferences.edit();
                edit10.putBoolean("schedule_run_only_once", booleanValue6);
                edit10.apply();
                return unit;
            case 11:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                mutableState2.setValue(Boolean.valueOf(booleanValue7));
                SharedPreferences.Editor edit11 = sharedPreferences.edit();
                edit11.putBoolean("turn_on_off_wifi", booleanValue7);
                edit11.apply();
                return unit;
            case 12:
                int intValue5 = (Integer) obj;
                SharedPreferences.Editor edit12 = sharedPreferences.edit();
                // The key is read from the current dialog state before the next line replaces that
                // state.
                edit12.putInt(((NumberDialogState) mutableState2.getValue()).key, intValue5);
                edit12.apply();
                mutableState2.setValue(new NumberDialogState(0, 0, 126, null, null, false));
                return unit;
            case 13:
                boolean booleanValue8 = ((Boolean) obj).booleanValue();
                mutableState2.setValue(Boolean.valueOf(booleanValue8));
                SharedPreferences.Editor edit13 = sharedPreferences.edit();
                edit13.putBoolean("sequential_download", booleanValue8);
                edit13.apply();
                return unit;
            case 14:
                boolean booleanValue9 = ((Boolean) obj).booleanValue();
                mutableState2.setValue(Boolean.valueOf(booleanValue9));
                SharedPreferences.Editor edit14 = sharedPreferences.edit();
                edit14.putBoolean("add_on_top_of_queue", booleanValue9);
                edit14.apply();
                return unit;
            // Any byte above 14 or below 0 lands here and writes first_and_last_pieces_first.
            default:
                boolean booleanValue10 = ((Boolean) obj).booleanValue();
                mutableState2.setValue(Boolean.valueOf(booleanValue10));
                SharedPreferences.Editor edit15 = sharedPreferences.edit();
                edit15.putBoolean("first_and_last_pieces_first", booleanValue10);
                edit15.apply();
                return unit;
        }
    }
}
