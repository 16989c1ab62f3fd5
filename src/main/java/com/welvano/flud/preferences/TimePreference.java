/*
 * Keeps a time of day as "hour:minute" text for a dialog preference and offers static helpers to
 * split that text and render it for display. onSetInitialValue fills the public time field when
 * the preference is attached, falling back to "00:00". The dialog fragment reads that field to
 * seed its picker and writes it back together with persistTime.
 */
package com.welvano.flud.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.welvano.flud.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class TimePreference extends DialogPreference {
    /**
     * Current value as "hour:minute" text. It starts as "00:00", is replaced in onSetInitialValue,
     * and is read and assigned directly by the dialog fragment.
     */
    public String time;

    // Layout of the preference dialog
    @Override
    public int getDialogLayoutResource() {
        return R.layout.scheduler_pref_dialog;
    }

    public TimePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        time = "00:00";
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (attributeSet == null) {
            Intrinsics.checkNotNullParameter(attributeSet, "attrs");
            throw null;
        }
    }

    @Override
    public Object onGetDefaultValue(TypedArray typedArray, int i) {
        if (typedArray == null) {
            Intrinsics.checkNotNullParameter(typedArray, "a");
            throw null;
        }
        // The XML default is read as text, so it has to use the same "hour:minute" form that
        // parseHour and parseMinute expect.
        return typedArray.getString(i);
    }

    // Loads the stored time (falling back to "00:00") and stores it again
    @Override
    protected void onSetInitialValue(Object args) {
        // The argument is returned only when nothing is stored yet. With no XML default and no
        // stored value the result is null, which the next check replaces.
        String persisted = getPersistedString((String) args);
        if (persisted == null) {
            persisted = "00:00";
        }
        time = persisted;
        persistString(persisted);
    }

    /**
     * Stores the time the dialog chose; persistString is protected in Preference.
     */
    public boolean persistTime(String time) {
        return persistString(time);
    }

    public static final int parseHour(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "time");
            throw null;
        }
        // Splits on every colon and parses the first piece, so "08:30" gives 8. A non-numeric
        // piece throws NumberFormatException.
        return Integer.parseInt(new kotlin.text.Regex(":").split(str, 0).get(0));
    }

    public static final int parseMinute(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "time");
            throw null;
        }
        // Takes the second piece, so "08:30" gives 30 and "7:5" gives 5. Text without a colon has
        // no second piece and fails with an index error.
        return Integer.parseInt(new kotlin.text.Regex(":").split(str, 0).get(1));
    }

    public static final String formatTime(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "time");
            throw null;
        }
        int parseHour = parseHour(str);
        int parseMinute = parseMinute(str);
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        // Starting from now and overwriting only hour-of-day (field 11) and minute (field 12)
        // keeps today's date. Seconds carry over, but the short style does not show them.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(11, parseHour);
        calendar.set(12, parseMinute);
        // Style 3 is DateFormat.SHORT in the default locale, so "18:05" may render as "6:05 PM" or
        // "18:05" depending on the locale.
        DateFormat timeInstance = SimpleDateFormat.getTimeInstance(3);
        String format = timeInstance.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "targetDateFormat.format(calendar.time)");
        return format;
    }
}
