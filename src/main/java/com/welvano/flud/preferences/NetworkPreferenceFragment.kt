/*
 * Runs the network settings screen of the torrent downloader: it fills in summaries for port,
 * encryption, proxy and IP filter preferences and passes changed values on to a bound
 * TorrentDownloaderService. onStart binds through ServiceHelper, onServiceConnected stores the
 * service and sets isBound, and onStop unbinds. Every call into the service is skipped while
 * isBound is false, so a change made then is only saved in preferences. Change events arrive only
 * between onResume and onPause. The IP filter path comes from a file chooser dialog whose callback
 * checks the extension, loads the filter and saves the path.
 */
package com.welvano.flud.preferences

import android.content.ComponentName
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.widget.Toast
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.fragments.FileChooserDialogFragment
import unnamed.ServiceHelper

/**
 * The fragment is its own listener for preference clicks, the service connection, preference
 * changes and the file chooser result, so each callback below reads and writes the same fields.
 */
class NetworkPreferenceFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener,
    ServiceConnection, SharedPreferences.OnSharedPreferenceChangeListener,
    FileChooserDialogFragment.OnFileChosenListener {
    var isBound: Boolean = false
    /**
     * Records that onStart asked for a binding, apart from isBound, which turns true only once the
     * service is actually delivered.
     */
    private var bindRequested = false
    /**
     * The port read in onCreate, or the default if the stored value was not numeric; an
     * out-of-range entry is rolled back to this value.
     */
    var portNumberBefore: Int = 0
    /**
     * Set in onCreate by casting the activity, so the host activity must implement
     * PreferenceFragmentHost; reading it before onCreate throws.
     */
    lateinit var mainPreferenceActivity: PreferenceFragmentHost
    var torrentDownloaderService: TorrentDownloaderService? = null

    private val sharedPreferences: SharedPreferences by lazy { preferenceManager.sharedPreferences!! }

    /**
     * These lazy lookups work only after super.onCreate has run onCreatePreferences and loaded the
     * XML; before that, the !! throws.
     */
    private val proxyPreference: Preference by lazy { findPreference<Preference>(KEY_PROXY_SETTINGS)!! }

    private val ipFilterPathPreference: Preference by lazy { findPreference<Preference>("ip_filter_path")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainPreferenceActivity = activity as PreferenceFragmentHost
        // A stored value that is not numeric is overwritten with the default, for example "abc"
        // becomes "55623" and portNumberBefore is 55623.
        portNumberBefore = try {
            sharedPreferences.getString("port_number", DEFAULT_PORT)!!.toInt()
        } catch (e: NumberFormatException) {
            val preferencesEditor = sharedPreferences.edit()
            preferencesEditor.putString("port_number", DEFAULT_PORT)
            preferencesEditor.apply()
            DEFAULT_PORT.toInt()
        }
        mainPreferenceActivity.showPortSummary(findPreference<Preference>("port_number")!!, portNumberBefore)
        refreshEncryptionSummary(findPreference<Preference>("enc_incoming")!!)
        refreshEncryptionSummary(findPreference<Preference>("enc_outgoing")!!)

        val encryptionLevelPreference = findPreference<Preference>("enc_level")!!
        val value = sharedPreferences.getString("enc_level", DEFAULT_ENCRYPTION_LEVEL)!!
        // There is no else branch, so an unknown stored value leaves the XML summary in place,
        // unlike the change handler, which maps unknown values to both_prefer_full_stream.
        when (value) {
            VALUE_ENCRYPTION_LEVEL_HANDSHAKE -> encryptionLevelPreference.setSummary(R.string.handshake_only)
            VALUE_ENCRYPTION_LEVEL_FULL_STREAM -> encryptionLevelPreference.setSummary(R.string.full_stream_only)
            VALUE_ENCRYPTION_LEVEL_BOTH -> encryptionLevelPreference.setSummary(R.string.both)
            VALUE_ENCRYPTION_LEVEL_BOTH_PREFER_FULL_STREAM -> encryptionLevelPreference.setSummary(R.string.both_prefer_full_stream)
        }

        val proxyType = sharedPreferences.getString("proxy_type", "0")!!.toInt()
        proxyPreference.summary = ProxyPreferenceFragment.getProxyLabel(proxyType, mainPreferenceActivity)

        ipFilterPathPreference.summary = sharedPreferences.getString("ip_filter_path", "")
        // Routes clicks on the IP filter entry to onPreferenceClick.
        ipFilterPathPreference.onPreferenceClickListener = this
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and removed in onPause, so changes made while the screen is
        // paused are not pushed to the service.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_network, rootKey)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        var f: ProxyPreferenceDialogFragment? = null

        // Only ProxyPreference gets the custom dialog, which receives the preference key under
        // "key"; every other preference falls through to the default dialog below.
        if (preference is ProxyPreference) {
            f = ProxyPreferenceDialogFragment()
            val bundle = Bundle(1)
            bundle.putString("key", preference.getKey())
            f.arguments = bundle
        }
        requireActivity().supportFragmentManager.let { fm ->
            if (f != null) {
                f!!.setTargetFragment(this, 0)
                f!!.show(fm, "ProxyPreferenceDialogFragment")
            } else {
                super.onDisplayPreferenceDialog(preference)
            }
        }

    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // Any binder other than TorrentDownloaderService.LocalBinder fails this cast with
        // ClassCastException.
        torrentDownloaderService = (service as TorrentDownloaderService.LocalBinder).service
        isBound = true
    }

    override fun onServiceDisconnected(name: ComponentName) {
        torrentDownloaderService = null
        isBound = false
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Handled before the lookup below, so the proxy summary updates even though that lookup
        // returns early for keys with no Preference on this screen.
        if ("proxy_type" == key) {
            Log.d(TAG, "onSharedPreferenceChanged: KEY_PROXY_TYPE")
            val username = sharedPreferences.getString("proxy_type", "0")!!.toInt()
            proxyPreference.summary = ProxyPreferenceFragment.getProxyLabel(username, mainPreferenceActivity)
        }

        // A null key, which recent Android versions send when the preferences are cleared, also
        // returns here.
        val pref = findPreference<Preference>(key ?: return) ?: return

        when (key) {
            "enable_upnp" -> if (isBound) {
                torrentDownloaderService!!.setUPNP(sharedPreferences.getBoolean("enable_upnp", true))
            }

            "enable_natpmp" -> if (isBound) {
                torrentDownloaderService!!.setNATPMP(sharedPreferences.getBoolean("enable_natpmp", true))
            }

            "enable_dht" -> if (isBound) {
                torrentDownloaderService!!.setDHT(sharedPreferences.getBoolean("enable_dht", true))
            }

            "enable_lsd" -> if (isBound) {
                torrentDownloaderService!!.setLSD(sharedPreferences.getBoolean("enable_lsd", true))
            }

            "enable_utp" -> if (isBound) {
                torrentDownloaderService!!.setUTP(sharedPreferences.getBoolean("enable_utp", true))
            }

            "port_number" -> {
                // Stays 0 when parsing fails, which sends a non-numeric entry into the rejection
                // branch.
                var portNumber = 0
                try {
                    portNumber = sharedPreferences.getString("port_number", DEFAULT_PORT)!!.toInt()
                } catch (e: NumberFormatException) {
                }

                // Example: "80" is accepted with a warning toast because it is below 1024, while
                // "70000" exceeds 65535 and is rejected.
                if (portNumber > 0 && portNumber <= 0xffff) {
                    if (portNumber < 1024) {
                        Toast.makeText(mainPreferenceActivity, R.string.port_warning, Toast.LENGTH_SHORT).show()
                    }
                    mainPreferenceActivity.showPortSummary(pref, portNumber)
                    if (isBound) {
                        torrentDownloaderService!!.setPortNumber(sharedPreferences.getString("bind_network_interface", "")!!, portNumber)
                    }
                } else {
                    Toast.makeText(mainPreferenceActivity, R.string.port_cannot_exceed, Toast.LENGTH_SHORT).show()
                    // These writes change the stored value back, so this listener runs again for
                    // port_number with the old, in-range value.
                    val preferencesEditor = sharedPreferences.edit()
                    preferencesEditor.putString("port_number", portNumberBefore.toString())
                    preferencesEditor.apply()
                    (pref as EditTextPreference).setText(portNumberBefore.toString())
                    if (isBound) {
                        torrentDownloaderService!!.setPortNumber(sharedPreferences.getString("bind_network_interface", "")!!, portNumberBefore)
                    }
                    mainPreferenceActivity.showPortSummary(pref, portNumberBefore)
                }
            }

            "enable_ip_filter" ->
                if (this.sharedPreferences.getBoolean("enable_ip_filter", false)) {
                    val ipFilterPath = this.sharedPreferences.getString("ip_filter_path", "")
                    if (isBound) {
                        torrentDownloaderService!!.loadIpFilter(ipFilterPath!!)
                    }
                }

            "contact_all_trackers" -> if (isBound) {
                torrentDownloaderService!!.setContactAllTrackers(
                    this.sharedPreferences.getBoolean(
                        "contact_all_trackers",
                        DEFAULT_CONTACT_ALL_TRACKERS
                    )
                )
            }

            "enc_incoming", "enc_outgoing" -> {
                // Refreshes the summary, then sends all three encryption values to the service
                // together.
                refreshEncryptionSummary(pref)
                this.setEncryptionSettings()
            }

            "enc_level" -> {
                val prefValue = sharedPreferences.getString("enc_level", DEFAULT_ENCRYPTION_LEVEL)!!
                when (prefValue) {
                    VALUE_ENCRYPTION_LEVEL_HANDSHAKE -> pref.setSummary(R.string.handshake_only)
                    VALUE_ENCRYPTION_LEVEL_FULL_STREAM -> pref.setSummary(R.string.full_stream_only)
                    VALUE_ENCRYPTION_LEVEL_BOTH -> pref.setSummary(R.string.both)
                    else -> pref.setSummary(R.string.both_prefer_full_stream)
                }
                this.setEncryptionSettings()
            }
        }
    }

    /**
     * A missing value counts as enabled; an unknown value leaves the summary unchanged.
     */
    private fun refreshEncryptionSummary(pref: Preference) {
        val value = sharedPreferences.getString(pref.getKey(), VALUE_ENCRYPTION_ENABLED)!!
        when (value) {
            VALUE_ENCRYPTION_ENABLED -> pref.setSummary(R.string.enabled)
            VALUE_ENCRYPTION_DISABLED -> pref.setSummary(R.string.disabled)
            VALUE_ENCRYPTION_FORCED -> pref.setSummary(R.string.forced)
        }
    }

    /**
     * The stored strings "0" to "3" convert directly to bytes 0 to 3, for example enc_level "2"
     * becomes 2; a non-numeric value would throw NumberFormatException.
     */
    private fun setEncryptionSettings() {
        if (!isBound) {
            return
        }

        val enc_in_new: Byte = sharedPreferences.getString("enc_incoming", DEFAULT_ENCRYPTION_CONNECTION)!!.toByte()

        val enc_out_new: Byte = sharedPreferences.getString("enc_outgoing", DEFAULT_ENCRYPTION_CONNECTION)!!.toByte()

        val enc_level_new: Byte = sharedPreferences.getString("enc_level", DEFAULT_ENCRYPTION_LEVEL)!!.toByte()

        torrentDownloaderService!!.setEncryption(enc_in_new, enc_out_new, enc_level_new)
    }

    /**
     * Binding here is paired with the unbinding in onStop, so the service is held only while the
     * fragment is started.
     */
    override fun onStart() {
        Log.d(TAG, "onStart() called")
        super.onStart()

        // Bind to TorrentDownloaderService
        ServiceHelper.bindDownloaderService(mainPreferenceActivity, this)
        bindRequested = true
    }

    override fun onStop() {
        Log.d(TAG, "onStop() called")
        // Unbinds whenever onStart requested a binding, whether or not the service has been
        // delivered or has since disconnected.
        if (bindRequested) {
            bindRequested = false
            mainPreferenceActivity.unbindService(this)
            torrentDownloaderService = null
            isBound = false
        }
        super.onStop()
    }

    /**
     * Returns true only for the IP filter entry, marking the click as handled; any other key
     * returns false and gets the default handling.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.getKey()) {
            "ip_filter_path" -> {
                val fileChooserDialog = FileChooserDialogFragment.newInstance(
                    getString(R.string.select_ip_filter_file), null,
                    null, 0
                )
                // Makes this fragment receive the chosen path in onFileChosen.
                fileChooserDialog.listener = this
                fileChooserDialog.show(requireActivity().supportFragmentManager, "IPFilterFileChooserDialog")
                return true
            }

            else -> return false
        }
    }

    override fun onFileChosen(dialog: FileChooserDialogFragment, chosenFilePath: String, id: Int) {
        // The suffix check is case-sensitive, so "list.DAT" is rejected.
        if (!chosenFilePath.endsWith(".dat") && !chosenFilePath.endsWith(".p2p")
            && !chosenFilePath.endsWith(".p2b")
        ) {
            Toast.makeText(
                mainPreferenceActivity, R.string.invalid_filter_file,
                Toast.LENGTH_LONG
            ).show()
        } else {
            if (isBound) {
                torrentDownloaderService!!.loadIpFilter(chosenFilePath)
            }
            // The summary and stored path are updated even when no service is bound.
            ipFilterPathPreference.summary = chosenFilePath
            val preferencesEditor = sharedPreferences.edit()
            preferencesEditor.putString("ip_filter_path", chosenFilePath)
            preferencesEditor.apply()
        }
    }

    companion object {
        /**
         * Cut to 23 characters, the length limit Android has long put on log tags.
         */
        const val TAG: String = "NetworkPreferenceFragme"

        const val KEY_PROXY_SETTINGS: String = "proxy_settings"

        /**
         * Stored as strings because list preferences save string values; setEncryptionSettings
         * turns them into bytes for the service.
         */
        const val VALUE_ENCRYPTION_ENABLED: String = "0"
        const val VALUE_ENCRYPTION_DISABLED: String = "1"
        const val VALUE_ENCRYPTION_FORCED: String = "2"

        /**
         * Level values reuse the digits "0" to "3", so they are kept apart from the connection
         * values only by their preference key.
         */
        const val VALUE_ENCRYPTION_LEVEL_HANDSHAKE: String = "0"
        const val VALUE_ENCRYPTION_LEVEL_FULL_STREAM: String = "1"
        const val VALUE_ENCRYPTION_LEVEL_BOTH: String = "2"
        const val VALUE_ENCRYPTION_LEVEL_BOTH_PREFER_FULL_STREAM: String = "3"

        const val DEFAULT_ENCRYPTION_CONNECTION: String = VALUE_ENCRYPTION_ENABLED
        const val DEFAULT_ENCRYPTION_LEVEL: String = VALUE_ENCRYPTION_LEVEL_BOTH

        /**
         * Kept as a string to match the port's string storage; 55623 lies between 1024 and 65535,
         * so it passes both checks without a warning.
         */
        const val DEFAULT_PORT: String = "55623"
        const val DEFAULT_CONTACT_ALL_TRACKERS: Boolean = false
    }
}
