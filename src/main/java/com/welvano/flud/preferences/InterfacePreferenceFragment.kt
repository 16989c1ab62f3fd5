/*
 * Builds the interface settings screen from an XML resource and reacts to its items. onCreate
 * wires click listeners, removes the downloads-app item on Android 10 and later, and fills in the
 * piece-map summary. Clicks either clear the saved search suggestions or open the system settings
 * for one notification channel; on return, the channel's importance is copied into the stored
 * sound flag and its checkbox. Between onStart and onStop the fragment binds to the downloader
 * service, and between onResume and onPause it listens for preference changes, forwarding the
 * downloads-app flag, refreshing the summary, or applying the theme and announcing it with a local
 * broadcast.
 */
package com.welvano.flud.preferences

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings

import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.welvano.flud.FludApplication
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.TorrentSearchRecentSuggestionsProvider

import unnamed.ServiceHelper

import com.welvano.util.PlatformUtils

class InterfacePreferenceFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener, ServiceConnection, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onCreate by casting the hosting activity, so the fragment only works inside a
     * PreferenceFragmentHost; any other host throws ClassCastException there.
     */
    private lateinit var mainPreferenceActivity: PreferenceFragmentHost
    /**
     * True only between onServiceConnected and either onServiceDisconnected or onStop, so it is
     * the guard before the service is dereferenced.
     */
    private var isBound = false
    /**
     * Records that onStart asked for a binding, so onStop unbinds exactly once per start.
     */
    private var isBindRequested = false
    private var torrentDownloaderService: TorrentDownloaderService? = null
    /**
     * Lazy, so preferenceManager is read on first use after the fragment exists; the !! throws if
     * the manager has no store.
     */
    private val sharedPreferences: SharedPreferences by lazy { preferenceManager.sharedPreferences!! }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_interface, rootKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainPreferenceActivity = activity as PreferenceFragmentHost

        // Notification channels exist only from API 26, so the sound item gets its listener and
        // synced value only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationPref = findPreference<Preference>(
                "play_notif_sound")!!
            notificationPref.onPreferenceClickListener = this
            refreshPlaySoundPreference()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The !! means the XML must define this key, or onCreate throws on API 29 and later.
            val pref: Preference = findPreference<Preference>("add_to_downloads_app")!!
            preferenceScreen.removePreference(pref)
        }

        // Safe call, so a layout without this item is tolerated, unlike the !! lookups above.
        findPreference<Preference>("clear_search_history")?.onPreferenceClickListener = this

        refreshPieceSummary()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Returning from the notification channel settings screen
        if (requestCode == 18) {
            refreshPlaySoundPreference()
        }
    }

    /**
     * Returns true for both handled keys, even when the sound branch opens nothing because of the
     * platform or support checks; other keys return false.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            "clear_search_history" -> {
                TorrentSearchRecentSuggestionsProvider.clearHistory(mainPreferenceActivity)
                return true
            }
            "play_notif_sound" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!PlatformUtils.isNotificationSettingsUnsupported(mainPreferenceActivity)) {
                        mainPreferenceActivity.isOpeningExternalSettings = true
                        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID,
                            "nc_torrent_completed")
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE,
                            mainPreferenceActivity.packageName)
                        // This request code must match the one tested in onActivityResult, which
                        // re-reads the channel when the user comes back.
                        startActivityForResult(intent,
                            18)
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Binding is asynchronous: torrentDownloaderService stays null until onServiceConnected
        // runs, so changes made in between are only stored.
        ServiceHelper.bindDownloaderService(mainPreferenceActivity, this)
        isBindRequested = true
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so changes written while paused, including the one made
        // in onActivityResult, produce no callback here.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onStop() {
        // Unbinds whenever onStart requested a binding. After this, isBound is
        // false, so preference changes stop reaching the service.
        if (isBindRequested) {
            mainPreferenceActivity.unbindService(this)
            isBindRequested = false
            torrentDownloaderService = null
            isBound = false
        }

        super.onStop()
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // The cast requires the binder to be this service's LocalBinder, which only holds when the
        // service runs in the same process.
        torrentDownloaderService = (service as TorrentDownloaderService.LocalBinder).service
        isBound = true
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // The binding is still requested after this, so onStop still calls unbindService.
        torrentDownloaderService = null
        isBound = false
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences,
                                           key: String?) {
        // Any other key, including a null key, matches no branch and is ignored.
        when (key) {
            "add_to_downloads_app" -> {
                // Without a bound service the new value is only stored; this method does not pass
                // it on later.
                if (isBound) {
                    val addToDownloadsApp =
                        this.sharedPreferences.getBoolean("add_to_downloads_app",
                            DEFAULT_ADD_TO_DOWNLOADS_APP)
                    torrentDownloaderService!!.addToDownloadsApp = addToDownloadsApp
                }
            }
            "piece_map_style" -> refreshPieceSummary()
            "theme" -> {
                val app = mainPreferenceActivity.application as FludApplication
                // The theme is applied to the application first, then the local broadcast tells
                // listeners in this process to react.
                app.applyTheme(this.sharedPreferences)

                val broadcastIntent = Intent("com.welvano.flud.LOCAL_APPLY_THEME_ACTION")
                LocalBroadcastManager.getInstance(mainPreferenceActivity).sendBroadcast(broadcastIntent)
            }
        }
    }

    private fun refreshPlaySoundPreference() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = mainPreferenceActivity
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = notificationManager
                .getNotificationChannel("nc_torrent_completed")
            // If the channel does not exist yet, neither the stored flag nor the checkbox changes.
            if (channel != null) {
                // Channels at IMPORTANCE_DEFAULT or above make a sound
                val isPlayNotificationSound = channel.importance >=
                        NotificationManager.IMPORTANCE_DEFAULT
                // Persists the derived value so the store matches the system, e.g. a channel
                // lowered to IMPORTANCE_LOW stores false.
                sharedPreferences.edit {
                    putBoolean("play_notif_sound",
                        isPlayNotificationSound)
                }
                val notificationPref = findPreference<CheckBoxPreference>(
                    "play_notif_sound")!!
                notificationPref.isChecked = isPlayNotificationSound
            }
        }
    }

    private fun refreshPieceSummary() {
        val pref: Preference = findPreference<Preference>("piece_map_style")!!
        val pieceMapStyle = sharedPreferences.getString("piece_map_style",
            DEFAULT_PIECE_MAP_STYLE.toString())!!
        // Stored values are numeric strings: "0" or a missing key gives the squares summary, while
        // "1" gives lines; a non-numeric string throws NumberFormatException.
        pref.setSummary(if (pieceMapStyle.toInt() ==
            PIECE_MAP_STYLE_SQUARES)
            R.string.squares else R.string.lines)
    }

    companion object {
        /**
         * Fallbacks passed to reads of keys that may not be stored yet.
         */
        const val DEFAULT_ADD_TO_DOWNLOADS_APP = true
        const val DEFAULT_PIECE_MAP_STYLE = 0
        const val DEFAULT_PLAY_NOTIFICATION_SOUND = false
        const val DEFAULT_SHOW_NOTIFICATION_ON_FINISH = true
        const val GOOGLE_DEFAULT_SEARCH_PROVIDER = "flud_google_search"
        const val PIECE_MAP_STYLE_LINES = 1
        const val PIECE_MAP_STYLE_SQUARES = 0
        const val TAG = "InterfacePreferenceFragment"
        const val THEME_DARK: Byte = 1
        const val THEME_LIGHT: Byte = 0
        const val THEME_SYSTEM_DEFAULT: Byte = 2
    }

}
