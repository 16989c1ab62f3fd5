/*
 * Runs the Scheduler settings screen. It loads the scheduling preferences from XML and shows each
 * scheduled time's summary either as disabled or as the formatted time. It also sends edits of the
 * two time preferences through a custom time dialog. When a time changes, onPreferenceChange
 * stores the matching enabled flag and updates the summary. It then either schedules the service
 * start or shutdown through TorrentDownloaderService, or cancels the matching AlarmReceiver alarm.
 * After each handled change it refreshes the dependent options and notifies the hosting activity,
 * which must implement PreferenceFragmentHost.
 */
package com.welvano.flud.preferences

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.receivers.AlarmReceiver

/**
 * [PreferenceFragmentCompat] for the Scheduler section of the settings UI.
 */
class SchedulingPreferenceFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {
    /**
     * Resolved on first access, which happens in onCreate after super.onCreate has loaded the
     * preference XML; the !! throws if the manager has no SharedPreferences.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        preferenceManager.sharedPreferences!!
    }

    /**
     * Assigned in onCreate by casting the activity, so a host that is not a PreferenceFragmentHost
     * fails there with ClassCastException; it also serves as the Context for alarms and service
     * scheduling.
     */
    lateinit var mainPreferenceActivity: PreferenceFragmentHost

    /**
     * Refreshes the local dependent options first, then lets the host react to the new scheduler
     * state.
     */
    private fun enableDisableScheduler() {
        enableDisableSchedulerPreferences()
        PreferenceFragmentHost.onSchedulerChanged(mainPreferenceActivity)
    }

    private fun enableDisableSchedulerPreferences() {
        // The options are enabled if either schedule is on; for example, start off and shutdown on
        // gives true, so all three stay usable.
        val enabled = sharedPreferences.getBoolean(
            "scheduled_start_time_enabled", false
        ) || sharedPreferences.getBoolean(
            "scheduled_shutdown_time_enabled", false
        )
        // A safe call is used because on API 29 and above onCreate removes this preference, and
        // findPreference then returns null.
        findPreference<Preference>("turn_on_off_wifi")?.setEnabled(enabled)
        findPreference<Preference>("schedule_run_only_once")?.setEnabled(enabled)
        findPreference<Preference>("schedule_resume_all_torrents")
            ?.setEnabled(enabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainPreferenceActivity = activity as PreferenceFragmentHost

        // The !! assumes the XML declares this key as a TimePreference; the stored time falls back
        // to "00:00" only when the flag is set but no time was saved.
        val startTimePreference =
            findPreference<TimePreference>("scheduled_start_time")!!
        if (!sharedPreferences.getBoolean(
                "scheduled_start_time_enabled", false
            )) {
            startTimePreference.setSummary(R.string.disabled)
        } else {
            val time =
                sharedPreferences.getString("scheduled_start_time", "00:00")!!
            startTimePreference.summary =
                getString(R.string.scheduled_start_time_summary, TimePreference.formatTime(time))
        }
        // Registering this fragment as listener makes every edit of the time go through
        // onPreferenceChange.
        startTimePreference.onPreferenceChangeListener = this

        val shutdownTimePreference =
            findPreference<TimePreference>("scheduled_shutdown_time")!!
        if (!sharedPreferences.getBoolean(
                "scheduled_shutdown_time_enabled",
                false
            )) {
            shutdownTimePreference.setSummary(R.string.disabled)
        } else {
            val time =
                sharedPreferences.getString("scheduled_shutdown_time", "00:00")!!
            shutdownTimePreference.summary =
                getString(R.string.scheduled_shutdown_time_summary, TimePreference.formatTime(time))
        }
        shutdownTimePreference.onPreferenceChangeListener = this

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The Wi-Fi on/off option is not offered on API 29 and above
            val screen = preferenceScreen
            screen.removePreference(
                findPreference<Preference>("turn_on_off_wifi")!!
            )
        }

        // Brings the dependent options in line with the stored flags at startup, without notifying
        // the host.
        enableDisableSchedulerPreferences()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_scheduling, rootKey)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        var dialogFragment: TimePreferenceDialogFragment? = null

        if (preference is TimePreference) {
            // Keys other than the two scheduled times get false, so the dialog opens as disabled
            // for them.
            val enabled = when (preference.key) {
                "scheduled_start_time" ->
                    sharedPreferences.getBoolean(
                        "scheduled_start_time_enabled", false
                    )

                "scheduled_shutdown_time" ->
                    sharedPreferences.getBoolean(
                        "scheduled_shutdown_time_enabled", false
                    )

                else -> false
            }
            dialogFragment = TimePreferenceDialogFragment()
            val arguments = Bundle(1)
            arguments.putString("key", preference.key)
            arguments.putBoolean("enabled", enabled)
            dialogFragment.arguments = arguments
        }

        // Preferences that are not TimePreference, or a missing fragment manager, fall back to the
        // default dialog handling.
        if (dialogFragment != null && fragmentManager != null) {
            // The target fragment links the dialog back to this fragment so its result can reach
            // these preferences.
            dialogFragment.setTargetFragment(this, 0)
            dialogFragment.show(fragmentManager!!, "TimePreferenceDialogFragment")
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    /**
     * Only the two time keys set handled to true; any other key returns false, which tells the
     * preference framework to reject and not persist the new value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        var handled = false

        when (preference.key) {
            "scheduled_start_time" -> {
                // A null value means the schedule was switched off; otherwise the string must be
                // parseable by TimePreference.parseHour and parseMinute.
                val time = newValue as String?
                val editor = sharedPreferences.edit()
                if (time == null) {
                    editor.putBoolean("scheduled_start_time_enabled", false)
                    preference.setSummary(R.string.disabled)

                    // Cancel the pending scheduled start alarm
                    val context: Context = mainPreferenceActivity
                    val intent = Intent(context, AlarmReceiver::class.java)
                    intent.action = "com.welvano.flud.START_SERVICE_ACTION"
                    // AlarmManager.cancel only removes an alarm whose PendingIntent matches this
                    // one in component, action and request code, so these values must stay in step
                    // with the ones used to schedule the start.
                    val broadcast = PendingIntent.getBroadcast(context, 4152213, intent, PendingIntent.FLAG_IMMUTABLE)
                    val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (broadcast != null) {
                        manager.cancel(broadcast)
                    }
                } else {
                    editor.putBoolean("scheduled_start_time_enabled", true)
                    preference.summary =
                        getString(R.string.scheduled_start_time_summary, TimePreference.formatTime(time))
                    TorrentDownloaderService.startTorrentDownloaderService(
                        mainPreferenceActivity,
                        TimePreference.parseHour(time),
                        TimePreference.parseMinute(time)
                    )
                }
                // The enabled flag is written asynchronously, alongside the value the preference
                // itself stores once this method returns true.
                editor.apply()

                handled = true
            }

            "scheduled_shutdown_time" -> {
                val time = newValue as String?
                val editor = sharedPreferences.edit()
                if (time == null) {
                    editor.putBoolean("scheduled_shutdown_time_enabled", false)
                    preference.setSummary(R.string.disabled)

                    // Cancel the pending scheduled shutdown alarm
                    val context: Context = mainPreferenceActivity
                    val intent = Intent(context, AlarmReceiver::class.java)
                    intent.action = "com.welvano.flud.SHUTDOWN_SERVICE_ACTION"
                    // This request code and action differ from the start alarm's, so cancelling
                    // the shutdown leaves any scheduled start in place.
                    val broadcast = PendingIntent.getBroadcast(context, 4152214, intent, PendingIntent.FLAG_IMMUTABLE)
                    val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (broadcast != null) {
                        manager.cancel(broadcast)
                    }
                } else {
                    editor.putBoolean("scheduled_shutdown_time_enabled", true)
                    preference.summary =
                        getString(R.string.scheduled_shutdown_time_summary, TimePreference.formatTime(time))

                    TorrentDownloaderService.startShutdownTorrentDownloaderService(
                        mainPreferenceActivity,
                        TimePreference.parseHour(time),
                        TimePreference.parseMinute(time)
                    )
                }
                editor.apply()

                handled = true
            }
        }

        // Runs after the flag was applied, so enableDisableSchedulerPreferences reads the new
        // enabled state from the editor's in-memory changes.
        if (handled) {
            // Enable/disable the scheduler options based on whether the start or shutdown time
            // is set.
            enableDisableScheduler()
        }

        // Returning true for the time keys lets the preference keep the new value, or remove it
        // when it is null.
        return handled
    }
}
