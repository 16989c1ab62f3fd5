package com.welvano.flud.preferences

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.welvano.flud.R
import com.welvano.flud.receivers.BootReceiver
import java.text.NumberFormat

/**
 * The activity the older settings screens (the *PreferenceFragment* classes) live in: the number
 * dialogs and summaries they share, and the state they keep while the user is in a system screen
 * (a document tree grant, the notification channel settings). The current settings screen is a
 * Compose activity and hosts no fragments.
 */
open class PreferenceFragmentHost : FragmentActivity() {
    /**
     * True while the system's document tree picker, opened for a storage path, is in front.
     */
    @JvmField
    var documentTreeDialogShowing = false

    /**
     * True while the system's notification settings, opened from the interface settings, are in
     * front.
     */
    @JvmField
    var isOpeningExternalSettings = false

    fun setValueSummary(preference: Preference, value: Int) {
        preference.summary = getString(R.string.current_value_is, value.toString())
    }

    fun setNumberPreferenceValue(preference: Preference, value: Int) {
        preference.summary = NumberFormat.getIntegerInstance().format(value.toLong())
    }

    fun showPortSummary(preference: Preference, port: Int) {
        preference.summary = getString(R.string.port_summary, port)
    }

    /**
     * Asks for a whole number from min to max, at most maxLength digits, and stores it under key;
     * input that is not a number keeps the stored value. The summary then shows the value, as a
     * percent when percent is set.
     */
    fun showNumberPreferenceDialog(
        preference: Preference, preferences: SharedPreferences, key: String, titleRes: Int,
        defaultValue: Int, min: Int, max: Int, message: String?, percent: Boolean, maxLength: Int
    ) {
        val current = preferences.getInt(key, defaultValue)
        val view = View.inflate(this, R.layout.edit_text_preference, null)
        val editText = view.findViewById<View>(R.id.edit_text) as EditText
        (view.findViewById<View>(R.id.warning_text) as TextView).visibility = View.GONE
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        editText.setText(current.toString())
        val listener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val value = try {
                    editText.text.toString().toInt().coerceIn(min, max)
                } catch (e: NumberFormatException) {
                    current
                }
                preferences.edit().putInt(key, value).apply()
                showSummary(preference, value, percent)
            }
            dialog.dismiss()
        }
        AlertDialog.Builder(this)
            .setTitle(titleRes)
            .setMessage(message)
            .setView(view)
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, listener)
            .create()
            .show()
    }

    fun showIntegerPreferenceDialog(
        preference: Preference, preferences: SharedPreferences, key: String, titleRes: Int,
        defaultValue: Int, min: Int, max: Int, message: String?, percent: Boolean, maxLength: Int
    ) = showNumberPreferenceDialog(preference, preferences, key, titleRes, defaultValue, min, max, message, percent, maxLength)

    /**
     * Like showNumberPreferenceDialog, with a number picker for small ranges.
     */
    fun showNumberPicker(
        preference: Preference, preferences: SharedPreferences, key: String, titleRes: Int,
        defaultValue: Int, min: Int, max: Int, message: String?, percent: Boolean, maxLength: Int
    ) {
        val picker = NumberPicker(this)
        picker.minValue = min
        picker.maxValue = max
        picker.value = preferences.getInt(key, defaultValue).coerceIn(min, max)
        picker.wrapSelectorWheel = false
        AlertDialog.Builder(this)
            .setTitle(titleRes)
            .setMessage(message)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                preferences.edit().putInt(key, picker.value).apply()
                if (percent) showSummary(preference, picker.value, true) else setNumberPreferenceValue(preference, picker.value)
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .show()
    }

    private fun showSummary(preference: Preference, value: Int, percent: Boolean) {
        if (percent) {
            preference.summary = NumberFormat.getPercentInstance().format(value / 100.0)
        } else {
            setValueSummary(preference, value)
        }
    }

    companion object {
        /**
         * The boot receiver re-arms the scheduled start and shutdown, so it is enabled only while
         * one of them is on.
         */
        @JvmStatic
        fun onSchedulerChanged(context: Context) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val scheduled = preferences.getBoolean("scheduled_start_time_enabled", false) ||
                preferences.getBoolean("scheduled_shutdown_time_enabled", false)
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, BootReceiver::class.java),
                if (scheduled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
