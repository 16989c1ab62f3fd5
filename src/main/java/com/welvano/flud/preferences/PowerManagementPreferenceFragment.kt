/*
 * Builds the power-management settings screen and pushes its changes to the downloader service.
 * onCreate shows the stored battery limit as a percent summary and sends taps on that item to the
 * host's integer dialog. The fragment binds to the service between onStart and onStop and listens
 * for preference changes between onResume and onPause. Each handled key sets a property or calls a
 * method on the service if it is connected; otherwise the change is only stored.
 */
package com.welvano.flud.preferences

import android.content.ComponentName
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService

import java.text.NumberFormat

import unnamed.ServiceHelper

import unnamed.WakeLockRunnable

class PowerManagementPreferenceFragment : PreferenceFragmentCompat(),
        Preference.OnPreferenceClickListener, ServiceConnection,
        SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var mainPreferenceActivity: PreferenceFragmentHost
    private var isBound = false
    private var bindRequested = false
    private var torrentDownloaderService: TorrentDownloaderService? = null
    private val sharedPreferences: SharedPreferences by lazy { preferenceManager.sharedPreferences!! }
    /**
     * Created once per fragment; it formats a fraction, so 0.25 becomes a percent string such as
     * 25% in the default locale.
     */
    private val mPercentFormat: NumberFormat

    init {
        mPercentFormat = NumberFormat.getPercentInstance()
    }

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_power_mangement, rootKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainPreferenceActivity = activity as PreferenceFragmentHost

        val batteryLevelPref: Preference = findPreference<Preference>("battery_level_limit")!!
        batteryLevelPref.onPreferenceClickListener = this
        // Example: a stored 25, or the default when the key is absent, is divided by 100f to give
        // 0.25, which the formatter shows as 25%.
        batteryLevelPref.summary = mPercentFormat.format((
                sharedPreferences.getInt(
                        "battery_level_limit",
                        DEFAULT_BATTERY_LEVEL_LIMIT
                ) / 100f).toDouble())
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return when (preference.key) {
            "battery_level_limit" -> {
                // The host owns the dialog; the fragment passes it the item, the store with its
                // key, title, default and further arguments.
                mainPreferenceActivity.showIntegerPreferenceDialog(
                        preference, sharedPreferences,
                        "battery_level_limit", R.string.pref_battery_level_limit,
                        DEFAULT_BATTERY_LEVEL_LIMIT, 1, 100,
                        resources.getString(R.string.select_battery_level_limit), true, 3
                )
                true
            }
            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
        ServiceHelper.bindDownloaderService(mainPreferenceActivity, this)
        // Paired with onStop, which unbinds only when this flag is set.
        bindRequested = true
    }

    override fun onResume() {
        super.onResume()
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onStop() {
        if (bindRequested) {
            // The flag is cleared before unbinding, so a repeated onStop cannot unbind twice.
            bindRequested = false
            mainPreferenceActivity.unbindService(this)
            torrentDownloaderService = null
            isBound = false
        }

        super.onStop()
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        torrentDownloaderService =
            (service as TorrentDownloaderService.LocalBinder).service
        isBound = true
    }

    override fun onServiceDisconnected(name: ComponentName) {
        torrentDownloaderService = null
        isBound = false
    }

    override fun onSharedPreferenceChanged(
            sharedPreferences: SharedPreferences, key: String?
    ) {
        // A null or unhandled key is ignored, and with no connected service each branch does
        // nothing beyond what is already stored.
        when (key) {
            "wifi_only" -> torrentDownloaderService?.wifiOnly = (
                sharedPreferences.getBoolean(
                    "wifi_only",
                    true
                )
            )
            "keep_flud_running" -> {
                val keepRunning = this.sharedPreferences.getBoolean(
                    "keep_flud_running",
                    false
                )
                val service = torrentDownloaderService
                if (service != null) {
                    service.waitingForResume = keepRunning
                    // Called after the flag is set, so the refresh sees the new value.
                    service.refreshState()
                }
            }
            "cpu_do_not_sleep" -> {
                val cpuDoNotSleep = this.sharedPreferences.getBoolean(
                    "cpu_do_not_sleep",
                    false
                )
                val service = torrentDownloaderService
                if (service != null) {
                    // The wake lock change runs on the service's executor instead of this
                    // callback's thread; the !! throws if the service has no executor.
                    service.executor!!.execute(WakeLockRunnable(cpuDoNotSleep, service))
                }
            }
            "battery_level_limit",
            "only_when_charging",
            "enable_battery_limit" -> torrentDownloaderService?.updateBatteryLimits()
            "shutdown_dl_complete" -> {
                val shutdownOnComplete = sharedPreferences.getBoolean(
                    "shutdown_dl_complete",
                    false
                )
                torrentDownloaderService?.shutdownWhenComplete = shutdownOnComplete
            }
        }
    }

    companion object {
        /**
         * Shared by the summary in onCreate and the dialog, so both fall back to 25 when nothing
         * is stored.
         */
        const val DEFAULT_BATTERY_LEVEL_LIMIT = 25
        const val TAG = "PowerManagementPreferenceFragment"
    }
}
