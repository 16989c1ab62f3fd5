package unnamed;

import androidx.compose.material3.TimePickerKt;

/** Makes the time dialog's picker state at the given time, in 24-hour form or not. */
public final class TimeStateFactory implements kotlin.jvm.functions.Function0 {
    public final int hour;
    public final int minute;
    public final boolean is24Hour;

    public TimeStateFactory(int hour, int minute, boolean is24Hour) {
        this.hour = hour;
        this.minute = minute;
        this.is24Hour = is24Hour;
    }

    @Override
    public Object invoke() {
        return TimePickerKt.TimePickerState(hour, minute, is24Hour);
    }
}
