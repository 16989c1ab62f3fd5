/*
 * Presents the feed settings screen, with two Int preferences, a refresh interval and an old-item
 * clean interval, both edited through the host's showNumberPreferenceDialog. Summaries are filled
 * in onCreate from the stored values, falling back to the companion defaults when a key is unset.
 * The fragment also binds TorrentDownloaderService from onStart to onStop and keeps the reference
 * while connected.
 */
package com.welvano.flud.preferences

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService

import unnamed.ServiceHelper

class FeedsPreferenceFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener,
        ServiceConnection {

    /**
     * Lazy, so the PreferenceManager is read only once the fragment has one; the !! throws if it
     * has no SharedPreferences.
     */
    private val sharedPreferences by lazy {
        preferenceManager.sharedPreferences!!
    }

    lateinit var mainPreferenceActivity: PreferenceFragmentHost

    var isBound = false
    var torrentDownloaderService: TorrentDownloaderService? = null
    private var bindRequested = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Throws ClassCastException if the hosting activity does not implement
        // PreferenceFragmentHost.
        mainPreferenceActivity = activity as PreferenceFragmentHost

        // Needs super.onCreate to run first, since that runs onCreatePreferences and inflates the
        // XML; the !! throws if a key is absent from it.
        findPreference<Preference>("feed_refresh_interval")!!.apply {
            mainPreferenceActivity.setValueSummary(this, this@FeedsPreferenceFragment.sharedPreferences
                    .getInt("feed_refresh_interval",
                        DEFAULT_FEED_REFRESH_INTERVAL))
            onPreferenceClickListener = this@FeedsPreferenceFragment
        }
        findPreference<Preference>("feed_clean_interval")!!.apply {
            // Unlike the refresh interval, this summary is the formatted pref_feed_clean_summary
            // string holding the stored count, not the host's setValueSummary.
            summary = getString(R.string.pref_feed_clean_summary, this@FeedsPreferenceFragment.sharedPreferences
                    .getInt("feed_clean_interval",
                        DEFAULT_FEED_CLEAN_INTERVAL))
            onPreferenceClickListener = this@FeedsPreferenceFragment
        }
    }

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_feeds, rootKey)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return when(preference.key) {
            "feed_refresh_interval" -> {
                // DEFAULT_FEED_REFRESH_INTERVAL is passed here and is also the getInt fallback in
                // onCreate, so changing the constant affects both.
                mainPreferenceActivity.showNumberPreferenceDialog(
                    preference,
                    sharedPreferences,
                    "feed_refresh_interval",
                    R.string.pref_feed_refresh_title,
                    DEFAULT_FEED_REFRESH_INTERVAL,
                    5,
                    2880,
                    resources.getString(R.string.pref_feed_refresh_message),
                    false,
                    4
                )
                // Returning true marks the click as handled.
                true
            }
            "feed_clean_interval" -> {
                // Uses DEFAULT_FEED_CLEAN_INTERVAL the same way, as the getInt fallback in
                // onCreate and as a dialog argument.
                mainPreferenceActivity.showNumberPreferenceDialog(
                    preference,
                    sharedPreferences,
                    "feed_clean_interval",
                    R.string.remove_old_items,
                    DEFAULT_FEED_CLEAN_INTERVAL,
                    1,
                    365,
                    resources.getString(R.string.pref_feed_clean_message),
                    false,
                    3
                )
                true
            }
            else -> false
        }
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // The cast assumes an in-process binder from the service; any other binder throws
        // ClassCastException.
        torrentDownloaderService = (service as TorrentDownloaderService.LocalBinder).service
        isBound = true
    }

    override fun onServiceDisconnected(name: ComponentName) {
        torrentDownloaderService = null
        isBound = false
    }

    override fun onStart() {
        super.onStart()
        ServiceHelper.bindDownloaderService(mainPreferenceActivity, this)
        bindRequested = true
    }

    override fun onStop() {
        // unbindService runs whenever onStart requested a binding, whether or not a connection
        // has arrived or is still alive.
        if (bindRequested) {
            // Clearing the flag first means a second onStop without an onStart in between does not
            // unbind again.
            bindRequested = false
            mainPreferenceActivity.unbindService(this)
            // Dropping the reference right after unbinding keeps later code from using a service
            // this fragment no longer holds.
            torrentDownloaderService = null
            isBound = false
        }
        super.onStop()
    }

    companion object {
        const val TAG = "FeedsPreferenceFragment"

        /**
         * Both defaults serve as getInt fallbacks in onCreate and as arguments to the dialogs
         * above.
         */
        const val DEFAULT_FEED_REFRESH_INTERVAL = 60
        const val DEFAULT_FEED_CLEAN_INTERVAL = 5
    }
}
