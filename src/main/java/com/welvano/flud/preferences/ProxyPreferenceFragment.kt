/*
 * Lets the user edit proxy settings stored in shared preferences and binds to the downloader
 * service so those settings can be pushed to it. onCreate fills the summaries from stored values,
 * and while the fragment is resumed the change listener keeps them current, toggles the dependent
 * fields and resets invalid ports. Binding starts in onStart and ends in onStop.
 * setProxyFromPreferences works only while the service is connected. The hosting activity must be
 * a PreferenceFragmentHost, because onCreate casts it unconditionally.
 */
package com.welvano.flud.preferences

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder
import android.widget.Toast

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService

import unnamed.ServiceHelper

/**
 * Handles the Proxy settings page: shows the stored values as summaries and
 * enables or disables the proxy fields according to the chosen proxy type.
 */

class ProxyPreferenceFragment : PreferenceFragmentCompat(), ServiceConnection, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set only in onServiceConnected and cleared on disconnect or in onStop, so it is non-null
     * exactly while isBound is true.
     */
    private var torrentDownloaderService: TorrentDownloaderService? = null
    private var isBound: Boolean = false
    /**
     * Kept separate from isBound because a requested binding may not have connected yet, and
     * onStop must still unbind it.
     */
    private var isBindRequested: Boolean = false

    private lateinit var mainPreferenceActivity: PreferenceFragmentHost
    /**
     * Lazy, so the preference manager is only read after super.onCreate has set it up.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        preferenceManager.sharedPreferences!!
    }

    /**
     * Each lookup throws on first access if its key is missing from the inflated preferences_proxy
     * resource.
     */
    private val proxyType: Preference by lazy {
        findPreference<Preference>("proxy_type")!!
    }
    private val host: Preference by lazy {
        findPreference<Preference>("proxy_host")!!
    }
    private val port: Preference by lazy {
        findPreference<Preference>("proxy_port")!!
    }
    private val connectPeers: Preference by lazy {
        findPreference<Preference>("proxy_peers_too")!!
    }
    private val requiresAuth: Preference by lazy {
        findPreference<Preference>("proxy_requires_auth")!!
    }
    private val username: Preference by lazy {
        findPreference<Preference>("proxy_username")!!
    }
    private val password: Preference by lazy {
        findPreference<Preference>("proxy_password")!!
    }

    companion object {
        /**
         * The proxy type is stored as a string, and this value, meaning no proxy, is also the
         * default when nothing is stored.
         */
        const val PROXY_TYPE_NONE = "0"

        // 0 = none, 1 = SOCKS4, 2 = SOCKS5, anything else = HTTP
        fun getProxyLabel(i: Int, context: Context): String {
            // For example, a stored value of 3 or 7 falls through to the HTTP label.
            return when (i) {
                1 ->
                    context.getString(R.string.socks4)
                2 ->
                    context.getString(R.string.socks5)
                0 ->
                    context.getString(R.string.proxy_none)
                else ->
                    context.getString(R.string.http)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs onCreatePreferences, which inflates the XML that the lazy
        // findPreference lookups below depend on.
        super.onCreate(savedInstanceState)
        mainPreferenceActivity = activity as PreferenceFragmentHost

        // toInt throws NumberFormatException if the stored type is not numeric.
        val proxyTypeIntValue = sharedPreferences.getString(
            "proxy_type",
            PROXY_TYPE_NONE
        )!!.toInt()

        proxyType.summary = getProxyLabel(
            proxyTypeIntValue,
            mainPreferenceActivity
        )

        // Only disables here; the enable branch exists only in onSharedPreferenceChanged.
        if (proxyTypeIntValue == 0) {
            host.isEnabled = false
            port.isEnabled = false
            connectPeers.isEnabled = false
            requiresAuth.isEnabled = false
            username.isEnabled = false
            password.isEnabled = false
        }

        host.summary = sharedPreferences.getString("proxy_host", "")
        // Uses the same 8080 default as the port validation and setProxyFromPreferences.
        port.summary = sharedPreferences.getString("proxy_port", "8080")
        username.summary = sharedPreferences.getString("proxy_username", "")
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_proxy, rootKey)
    }

    override fun onPause() {
        // The listener is active only between onResume and onPause, so changes made while paused
        // do not update summaries.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        // Assumes the binder is the service's LocalBinder; any other binder throws
        // ClassCastException.
        torrentDownloaderService = (iBinder as TorrentDownloaderService.LocalBinder).service
        isBound = true
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        torrentDownloaderService = null
        isBound = false
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences,
        key: String?
    ) {
        // A null key or a key without a preference on this screen ends handling early.
        val preference = findPreference<Preference>(key ?: return) ?: return

        when (key) {
            "proxy_type" -> {
                val proxyTypeIntValue = sharedPreferences.getString(
                    "proxy_type",
                    PROXY_TYPE_NONE
                )!!.toInt()

                if (proxyTypeIntValue == 0) {
                    host.isEnabled = false
                    port.isEnabled = false
                    connectPeers.isEnabled = false
                    requiresAuth.isEnabled = false
                    username.isEnabled = false
                    password.isEnabled = false
                } else {
                    host.isEnabled = true
                    port.isEnabled = true
                    connectPeers.isEnabled = true
                    requiresAuth.isEnabled = true
                    username.isEnabled = true
                    password.isEnabled = true
                }

                proxyType.summary = getProxyLabel(proxyTypeIntValue, mainPreferenceActivity)
            }

            "proxy_port" -> {
                val defaultPort = "8080"
                val portValue = sharedPreferences.getString(
                    key,
                    defaultPort
                )!!
                // A non-numeric or empty value becomes 0, so it fails the range check below, just
                // like "70000".
                val portIntValue = try {
                    portValue.toInt()
                } catch (e: NumberFormatException) {
                    0
                }

                if (portIntValue > 0 && portIntValue <= 65535) {
                    preference.summary = portValue
                } else {
                    Toast.makeText(
                        mainPreferenceActivity, R.string.port_cannot_exceed,
                        Toast.LENGTH_SHORT
                    ).show()

                    // apply notifies this listener again with "8080", which passes the check and
                    // sets the summary a second time.
                    val editor = sharedPreferences.edit()
                    editor.putString(key, defaultPort)
                    editor.apply()
                    (preference as EditTextPreference).text = defaultPort
                    preference.summary = defaultPort
                }
            }

            "proxy_host", "proxy_username" -> {
                // Reads from the fragment's own preferences, which are the same preferences the
                // listener was registered on.
                preference.summary = this.sharedPreferences.getString(key, "")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This fragment is the ServiceConnection, so the result arrives in onServiceConnected.
        ServiceHelper.bindDownloaderService(mainPreferenceActivity, this)
        isBindRequested = true
    }

    override fun onStop() {
        // Unbinds whenever onStart requested a binding, whether or not the service has been
        // delivered or has since disconnected.
        if (isBindRequested) {
            isBindRequested = false
            mainPreferenceActivity.unbindService(this)
            torrentDownloaderService = null
            isBound = false
        }
        super.onStop()
    }

    /**
     * Sets the proxy settings read from the shared preferences in the service.
     */
    fun setProxyFromPreferences() {
        // If the service is not yet connected, the call does nothing and nothing is reported.
        if (isBound) {
            val proxyType = sharedPreferences.getString("proxy_type", PROXY_TYPE_NONE)!!.toInt()
            // trim with `it <= ' '` strips spaces and control characters from both ends.
            val proxyHost = sharedPreferences.getString("proxy_host", "")!!.trim { it <= ' ' }
            // toInt throws if the stored port is not numeric; the listener resets bad ports only
            // for edits made while this screen is resumed.
            val proxyPort = sharedPreferences.getString("proxy_port", "8080")!!.trim { it <= ' ' }.toInt()
            val proxyPeersToo = sharedPreferences.getBoolean("proxy_peers_too", false)
            val proxyRequiresPassword = sharedPreferences.getBoolean("proxy_requires_auth", false)
            // Without authentication, empty credentials are passed, even if a username and
            // password are stored.
            var proxyUsername = ""
            var proxyPassword: String? = ""
            if (proxyRequiresPassword) {
                proxyUsername = sharedPreferences.getString("proxy_username", "")!!.trim { it <= ' ' }
                proxyPassword = sharedPreferences.getString("proxy_password", "")
            }
            torrentDownloaderService!!.setProxy(
                proxyType, proxyHost,
                proxyPort, proxyPeersToo, proxyRequiresPassword, proxyUsername, proxyPassword!!
            )
            // The confirmation toast appears only when a proxy type other than none is applied.
            if (proxyType != 0) {
                Toast.makeText(
                    mainPreferenceActivity, R.string.proxy_applied,
                    Toast.LENGTH_LONG
                ).show()
            }

        }
    }
}
