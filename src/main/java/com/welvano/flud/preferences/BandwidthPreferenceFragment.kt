/*
 * Presents the bandwidth settings screen: download and upload rate limits stored as Int
 * preferences, and a connection limit stored as a String. Changed values are pushed to
 * TorrentDownloaderService when a binding is available. Editing the download rate is handed to the
 * host's showNumberPreferenceDialog, while the upload rate gets its own dialog here, with a live
 * low-rate warning driven by RateWarningWatcher. Edits to max_connect arrive through
 * onSharedPreferenceChanged, which is registered only between onResume and onPause. The service is
 * bound in onStart and released in onStop, and the service reference is set only from
 * onServiceConnected.
 */
package com.welvano.flud.preferences

import android.content.ComponentName
import android.content.DialogInterface
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService

import android.app.AlertDialog

import unnamed.ServiceHelper

class BandwidthPreferenceFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener,
        ServiceConnection, SharedPreferences.OnSharedPreferenceChangeListener {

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
        // PreferenceFragmentHost; every summary and dialog below goes through this host.
        mainPreferenceActivity = activity as PreferenceFragmentHost

        // These lookups depend on super.onCreate having already run onCreatePreferences and
        // inflated the XML; a key missing from the XML throws at the !!.
        findPreference<Preference>("max_download_rate")!!.apply {
            mainPreferenceActivity.setValueSummary(this, this@BandwidthPreferenceFragment.sharedPreferences
                    .getInt("max_download_rate", 0))
            onPreferenceClickListener = this@BandwidthPreferenceFragment
        }
        findPreference<Preference>("max_upload_rate")!!.apply {
            mainPreferenceActivity.setValueSummary(this, this@BandwidthPreferenceFragment.sharedPreferences
                    .getInt("max_upload_rate", 0))
            onPreferenceClickListener = this@BandwidthPreferenceFragment
        }

        // max_connect is read with getString because it is stored as text, with "200" shown when
        // unset; it gets no click listener, so its own editor handles it and changes come back
        // through onSharedPreferenceChanged.
        findPreference<Preference>("max_connect")!!.apply {
            summary = mainPreferenceActivity.getString(R.string.current_value_is,
                this@BandwidthPreferenceFragment.sharedPreferences.getString("max_connect", "200")!!
            )
        }
    }

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_bandwidth, rootKey)
    }

    override fun onPause() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return when (preference.key) {
            "max_download_rate" -> {
                // Download rate editing is left entirely to the host; only the upload rate uses
                // the hand-built dialog below with its low-rate warning.
                mainPreferenceActivity.showNumberPreferenceDialog(preference, sharedPreferences,
                    "max_download_rate",
                    R.string.pref_max_dl_rate,
                    0,
                    0,
                    2097151,
                    resources.getString(R.string.speed_pref_message),
                    false,
                    7)
                // Returning true marks the click as handled.
                true
            }
            "max_upload_rate" -> {
                val summary = resources.getString(R.string.speed_pref_message)
                val uploadRate = sharedPreferences.getInt("max_upload_rate", 0)
                val editTextPreferenceView = View.inflate(mainPreferenceActivity,
                    R.layout.edit_text_preference, null)
                val editTextView = editTextPreferenceView
                        .findViewById<EditText>(R.id.edit_text)!!
                val warningTextView = editTextPreferenceView
                        .findViewById<TextView>(R.id.warning_text)!!
                warningTextView.setText(R.string.upload_speed_too_low)
                // A stored rate of 1 to 5 shows the upload_speed_too_low warning when the dialog
                // opens; 0 and anything above 5 hide it, e.g. 3 shows it and 10 does not.
                val rateWarningRange = 1..5
                if (uploadRate in rateWarningRange) {
                    warningTextView.visibility = View.VISIBLE
                } else {
                    warningTextView.visibility = View.GONE
                }
                // Seven digits allow values up to 9999999, which is above the 2097151 ceiling, so
                // the clamp on save is still needed.
                editTextView.filters = arrayOf(InputFilter.LengthFilter(7))
                editTextView.setText("$uploadRate")
                // Re-checks the warning on every edit, so it follows the typed value and not only
                // the stored one.
                editTextView.addTextChangedListener(RateWarningWatcher(uploadRate, rateWarningRange,
                    warningTextView))
                // Both buttons share this listener; only BUTTON_POSITIVE saves, and either button
                // dismisses the dialog.
                val clickListener = DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        var newValue = if (editTextView.text == null) {
                            uploadRate
                        } else {
                            // Empty or non-numeric text (parseInt("") throws) keeps the previously
                            // stored rate instead of failing.
                            try {
                                Integer.parseInt(editTextView.text.toString())
                            } catch (e: NumberFormatException) {
                                uploadRate
                            }
                        }
                        // Clamps into 0..2097151, e.g. a typed 9999999 is saved as 2097151 and -5
                        // becomes 0.
                        if (newValue < 0) newValue = 0
                        else if (newValue > 2097151) newValue = 2097151
                        val editor = sharedPreferences.edit()
                        editor.putInt("max_upload_rate", newValue)
                        editor.apply()
                        // Null-safe: when no service is connected, the value is only persisted.
                        torrentDownloaderService?.setMaxUploadRate(newValue)
                        // The summary is set here directly because onSharedPreferenceChanged only
                        // reacts to max_connect.
                        preference.summary = getString(R.string.current_value_is, "${newValue}")
                    }
                    dialog.dismiss()
                }
                AlertDialog.Builder(mainPreferenceActivity).run {
                    setTitle(R.string.pref_max_ul_rate)
                    setView(editTextPreferenceView)
                    setMessage(summary)
                    setPositiveButton(android.R.string.ok, clickListener)
                    setNegativeButton(android.R.string.cancel, clickListener)
                    create().show()
                }
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * The cast assumes the binder comes from the service running in this process; any other binder
     * throws ClassCastException.
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        torrentDownloaderService = (service as TorrentDownloaderService.LocalBinder).service
        isBound = true
    }

    override fun onServiceDisconnected(arg0: ComponentName) {
        torrentDownloaderService = null
        isBound = false
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        // Returns early for a null key and for keys that have no Preference on this screen.
        val pref = findPreference<Preference>(key ?: return) ?: return
        if (key == "max_connect") {
            // Unparseable text counts as 1, so it falls into the below-2 correction, e.g. "abc" is
            // replaced by "2".
            val maxConnect = try {
                preferences.getString("max_connect", "200")!!.toInt()
            } catch (e: NumberFormatException) {
                1
            }
            if (maxConnect < 2) {
                Toast.makeText(mainPreferenceActivity, R.string.max_connect_atleast,
                        Toast.LENGTH_SHORT).show()
                preferences.edit().run {
                    putString("max_connect", "2")
                    apply()
                }
                (pref as EditTextPreference).text = "2"
                mainPreferenceActivity.setValueSummary(pref, 2)
            } else
                mainPreferenceActivity.setValueSummary(pref, maxConnect)
            // The service always receives at least 2, matching the corrected stored value.
            if (isBound) {
                torrentDownloaderService?.setMaxConnections(
                    if (maxConnect < 2) 2
                    else maxConnect
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        ServiceHelper.bindDownloaderService(mainPreferenceActivity, this)
        bindRequested = true
    }

    override fun onStop() {
        // Unbinds whenever onStart requested a binding, even if the connection never completed
        // or was lost.
        if (bindRequested) {
            mainPreferenceActivity.unbindService(this)
            bindRequested = false
        }
        // Cleared unconditionally, so no service reference survives a stop even when
        // onServiceDisconnected was never called.
        torrentDownloaderService = null
        isBound = false
        super.onStop()
    }

    companion object {
        const val TAG = "BandwidthPreferenceFragment"
    }

    /**
     * Shows the warning view while the typed rate lies in rateWarningRange and hides it otherwise.
     * A null Editable falls back to defaultRate, while empty or non-numeric text counts as 0, so
     * with the 1..5 range used above it hides the warning.
     */
    class RateWarningWatcher(private val defaultRate: Int,
                             private val rateWarningRange: IntRange,
                             private val rateWarningTextView: TextView) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val rate = try {
                s?.toString()?.toInt() ?: defaultRate
            } catch (e: NumberFormatException) {
                0
            }
            if (rate in rateWarningRange) {
                rateWarningTextView.visibility = View.VISIBLE
            } else {
                rateWarningTextView.visibility = View.GONE
            }
        }

        /**
         * Only afterTextChanged does any work; the other TextWatcher callbacks are required by the
         * interface and left empty.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
