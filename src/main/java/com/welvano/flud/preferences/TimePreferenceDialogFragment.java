/*
 * Shows a dialog with a check box and a time picker for a TimePreference. On a positive close it
 * either reports a disabled state or saves the picked time. onBindDialogView reads the enabled
 * flag from the fragment arguments, finds both views, seeds the picker from the preference's time
 * string and wires the check box to show or hide the picker. onDialogClosed reads the picker back
 * and, when the box is checked, offers an "hour:minute" string to the change listener, storing it
 * on the preference if accepted. timePicker and checkBox are assigned in onBindDialogView and must
 * be set before setTimePickerEnabled or onDialogClosed runs.
 */
package com.welvano.flud.preferences;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.welvano.flud.R;

import kotlin.jvm.internal.Intrinsics;

public final class TimePreferenceDialogFragment
        extends PreferenceDialogFragmentCompat {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Whether the picker is shown. It is seeded from the ARG_ENABLED argument and kept in step
     * with the check box by setTimePickerEnabled.
     */
    public boolean enabled;
    public TimePicker timePicker;
    public CheckBox checkBox;
    public static final String ARG_ENABLED = "enabled";
    public static final Companion Companion = new Companion(null);
    /**
     * Hour and minute last loaded into or read from the picker; onDialogClosed builds the saved
     * string from them.
     */
    public int lastHour;
    public int lastMinute;
    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    @Override
    public void onBindDialogView(View view) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "v");
            throw null;
        }
        super.onBindDialogView(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments bundle, enabled keeps its field value, which is false on a fresh
            // fragment, so the picker starts hidden.
            enabled = arguments.getBoolean(ARG_ENABLED, false);
        }
        View findViewById = view.findViewById(R.id.timepicker);
        Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.timepicker)");
        timePicker = (TimePicker) findViewById;
        View findViewById2 = view.findViewById(R.id.enabled);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.enabled)");
        checkBox = (CheckBox) findViewById2;
        // Must come after both views are assigned, because setTimePickerEnabled dereferences them
        // and throws if either is still null.
        setTimePickerEnabled(enabled);
        CheckBox checkBox = this.checkBox;
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    // Toggling the box shows or hides the picker. The setChecked call inside then
                    // receives the state the box already has.
                    TimePreferenceDialogFragment.this.setTimePickerEnabled(z);
                }
            });
            DialogPreference preference = getPreference();
            // Only a TimePreference carries a time string; for any other preference the picker
            // keeps its own initial time.
            if (preference instanceof TimePreference) {
                String time = ((TimePreference) preference).time;
                this.lastHour = TimePreference.parseHour(time);
                this.lastMinute = TimePreference.parseMinute(time);
                // setHour and setMinute exist from API 23. Older releases use the deprecated
                // setCurrentHour and setCurrentMinute, which take Integer.
                if (Build.VERSION.SDK_INT >= 23) {
                    TimePicker timePicker = this.timePicker;
                    if (timePicker != null) {
                        timePicker.setHour(this.lastHour);
                        TimePicker timePicker2 = this.timePicker;
                        if (timePicker2 != null) {
                            timePicker2.setMinute(this.lastMinute);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("timePicker");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("timePicker");
                        throw null;
                    }
                } else {
                    TimePicker timePicker3 = this.timePicker;
                    if (timePicker3 != null) {
                        timePicker3.setCurrentHour(Integer.valueOf(this.lastHour));
                        TimePicker timePicker4 = this.timePicker;
                        if (timePicker4 != null) {
                            timePicker4.setCurrentMinute(Integer.valueOf(this.lastMinute));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("timePicker");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("timePicker");
                        throw null;
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("checkBox");
            throw null;
        }
    }

    @Override
    public void onDialogClosed(boolean z) {
        // A negative or cancelled close keeps the stored time and notifies no listener.
        if (!z) {
            return;
        }
        // Same API 23 split as when binding: getHour and getMinute versus the Integer-returning
        // getCurrentHour and getCurrentMinute.
        if (Build.VERSION.SDK_INT >= 23) {
            TimePicker timePicker = this.timePicker;
            if (timePicker != null) {
                this.lastHour = timePicker.getHour();
                TimePicker timePicker2 = this.timePicker;
                if (timePicker2 != null) {
                    this.lastMinute = timePicker2.getMinute();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("timePicker");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("timePicker");
                throw null;
            }
        } else {
            TimePicker timePicker3 = this.timePicker;
            if (timePicker3 != null) {
                Integer currentHour = timePicker3.getCurrentHour();
                Intrinsics.checkNotNullExpressionValue(currentHour, "timePicker.currentHour");
                this.lastHour = currentHour.intValue();
                TimePicker timePicker4 = this.timePicker;
                if (timePicker4 != null) {
                    Integer currentMinute = timePicker4.getCurrentMinute();
                    Intrinsics.checkNotNullExpressionValue(currentMinute, "timePicker.currentMinute");
                    this.lastMinute = currentMinute.intValue();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("timePicker");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("timePicker");
                throw null;
            }
        }
        Preference preference = getPreference();
        if (preference instanceof TimePreference) {
            CheckBox checkBox = this.checkBox;
            if (checkBox != null) {
                // An unchecked box notifies the listener with null and returns without changing or
                // persisting the stored time. The listener's answer is not used.
                if (!checkBox.isChecked()) {
                    preference.callChangeListener(null);
                    return;
                }
                // Builds the value without zero padding, so hour 7 and minute 5 become "7:5".
                // parseHour and parseMinute still read that back as 7 and 5.
                StringBuilder sb = new StringBuilder();
                sb.append(this.lastHour);
                sb.append(":");
                sb.append(this.lastMinute);
                String sb2 = sb.toString();
                // The new value is kept only if the change listener accepts it. A false return
                // leaves both the time field and the stored value as they were.
                if (preference.callChangeListener((Object) sb2)) {
                    TimePreference timePreference = (TimePreference) preference;
                    if (sb2 != null) {
                        // Updating the field as well means the next dialog, which seeds its picker
                        // from it, starts from the value just stored.
                        timePreference.time = sb2;
                        // Stores the new time
                        timePreference.persistTime(sb2);
                    } else {
                        Intrinsics.checkNotNullParameter(sb2, "time");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("checkBox");
                throw null;
            }
        }
    }

    /**
     * Records the state in enabled, mirrors it on the check box, and makes the picker VISIBLE or
     * GONE, so a hidden picker takes no space. Both views must already be bound.
     */
    private final void setTimePickerEnabled(boolean z) {
        enabled = z;
        CheckBox checkBox = this.checkBox;
        if (checkBox != null) {
            checkBox.setChecked(z);
            TimePicker timePicker = this.timePicker;
            if (timePicker != null) {
                timePicker.setVisibility(z ? View.VISIBLE : View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("timePicker");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("checkBox");
            throw null;
        }
    }
}
