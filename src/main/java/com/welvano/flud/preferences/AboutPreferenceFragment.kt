/*
 * Drives the About settings screen. It inflates the about preference XML and hides the
 * personalized-ads switch unless the stored isUserInEea flag is true. Clicks on the about, legal,
 * privacy policy, translation help and ad-free entries go through onPreferenceClick, which opens a
 * dialog fragment, an alert dialog filled with license text from assets, or a view intent. The
 * fragment listens for shared preference changes between onResume and onPause. From onStart until
 * onStop it binds to the downloader service, and the connection callbacks keep the service
 * reference and isBound in step.
 */
package com.welvano.flud.preferences

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.welvano.customviews.OneSidedSectionView
import com.welvano.flud.FludApplication
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.fragments.AboutDialogFragment
import android.app.AlertDialog
import java.io.IOException
import unnamed.ServiceHelper

class AboutPreferenceFragment : PreferenceFragmentCompat(),
  Preference.OnPreferenceClickListener, ServiceConnection,
  OnSharedPreferenceChangeListener {
  /**
   * Host activity, cast once in onCreate; a host of any other type throws ClassCastException
   * there. It supplies the fragment manager, assets, application and the unbind call.
   */
  private lateinit var mainPreferenceActivity: PreferenceFragmentHost
  private var torrentDownloaderService: TorrentDownloaderService? = null
  private var isBound = false
  /**
   * Set when onStart asks for a binding, so onStop unbinds only after a request, whether or not
   * onServiceConnected has run yet.
   */
  private var bindRequested = false

  override fun onCreate(savedInstanceState: Bundle?) {
    // super.onCreate runs onCreatePreferences, which inflates the XML; every findPreference call
    // below depends on that having happened first.
    super.onCreate(savedInstanceState)
    mainPreferenceActivity = activity as PreferenceFragmentHost
    // A missing isUserInEea value counts as false, so by default the personalized-ads entry is
    // removed from the privacy category.
    val isUserInEea: Boolean =
      preferenceManager.sharedPreferences!!.getBoolean("isUserInEea", false)
    val privacySettingsPreferenceCategory =
      findPreference<Preference>(KEY_PRIVACY_SETTINGS)!! as PreferenceCategory
    if (!isUserInEea) {
      val allowPersonalizedAdsPreference =
        findPreference<Preference>("allow_personalized_ads")!!
      privacySettingsPreferenceCategory.removePreference(allowPersonalizedAdsPreference)
    }
    val aboutPreference = findPreference<Preference>(KEY_ABOUT)
    // Each !! throws if its key is absent from preferences_about, so the companion keys must match
    // the XML.
    aboutPreference!!.onPreferenceClickListener = this
    val legalPreference = findPreference<Preference>(KEY_LEGAL)
    legalPreference!!.onPreferenceClickListener = this
    val privacyPolicyPreference =
      findPreference<Preference>(KEY_PRIVACY_POLICY)
    privacyPolicyPreference!!.onPreferenceClickListener = this
    val translationHelpPreference =
      findPreference<Preference>(KEY_TRANSLATION_HELP)
    translationHelpPreference!!.onPreferenceClickListener = this
    val adFreeVersionPreference =
      findPreference<Preference>(KEY_AD_FREE_VERSION)
    adFreeVersionPreference!!.onPreferenceClickListener = this
  }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.preferences_about, rootKey)
  }

  override fun onPause() {
    preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
    super.onPause()
  }

  override fun onPreferenceClick(preference: Preference): Boolean {
    // Handled keys return true to consume the click; any other key, translation_help included,
    // reaches the final return false and the click is left unconsumed.
    when (preference.key) {
      KEY_ABOUT -> {
        val dialog: DialogFragment = AboutDialogFragment()
        dialog.show(mainPreferenceActivity.supportFragmentManager, TAG_FRAGMENT_ABOUT_DIALOG)
        return true
      }
      KEY_LEGAL -> {
        val licenseSettingsView = View.inflate(mainPreferenceActivity, R.layout.legal_dialog, null)
        val dialogBuilder = AlertDialog.Builder(mainPreferenceActivity)
        dialogBuilder.setTitle(R.string.legal)
        dialogBuilder.setView(licenseSettingsView)
        dialogBuilder.setPositiveButton(android.R.string.ok, DismissListener.instance)
        val libtorrentLicenseOneSidedSectionView =
          licenseSettingsView.findViewById<OneSidedSectionView>(R.id.libtorrent_licence)!!
        val opensslLicenseOneSidedSectionView =
          licenseSettingsView.findViewById<OneSidedSectionView>(R.id.openssl_licence)!!
        val assetManager = mainPreferenceActivity.assets
        // Both licenses share one try block: if opening or reading the first asset throws, the
        // second is never loaded, the error is only logged and the dialog still shows with
        // whatever text was already set.
        try {
          val libtorrentLicenseInputStream = assetManager.open("lic/libtorrent_lic")
          // available() is taken as the asset's full length; a single read may return fewer bytes,
          // which is only logged before the buffer is shown anyway.
          val libtorrentLicenseInBytes = ByteArray(libtorrentLicenseInputStream.available())
          if (libtorrentLicenseInputStream.read(libtorrentLicenseInBytes) != libtorrentLicenseInBytes.size) {
            Log.w(TAG, "libtorrent_lic file not read fully")
          }
          // String(ByteArray) decodes with the platform default charset.
          libtorrentLicenseOneSidedSectionView.text = String(libtorrentLicenseInBytes)

          val opensslLicenseInputStream = assetManager.open("lic/openssl_lic")
          val opensslLicenseInBytes = ByteArray(opensslLicenseInputStream.available())
          if (opensslLicenseInputStream.read(opensslLicenseInBytes) != opensslLicenseInBytes.size) {
            Log.w(TAG, "openssl_lic file not read fully")
          }
          opensslLicenseOneSidedSectionView.text = String(opensslLicenseInBytes)
        } catch (ioe: IOException) {
          Log.e(TAG, ioe.message.toString())
        }
        val licenseSettingsDialog = dialogBuilder.create()
        licenseSettingsDialog.show()
        return true
      }
      KEY_PRIVACY_POLICY -> {
        val privacyPolicyIntent = Intent(Intent.ACTION_VIEW)
        // The address is decoded from the encoded constant on every click and handed to
        // ACTION_VIEW.
        val privacyPolicyUrlBytes =
          Base64.decode("aHR0cHM6Ly90Lm1lL2FsZXhzdHJhbm5pa2xpdGU=", Base64.DEFAULT)
        privacyPolicyIntent.data = Uri.parse(String(privacyPolicyUrlBytes))
        startActivity(privacyPolicyIntent)
        return true
      }
      KEY_AD_FREE_VERSION -> {
        val intent = Intent(Intent.ACTION_VIEW)
        // Tries the market scheme first; if no app handles it, the same intent is retried with the
        // web store page, and if that fails too the click is still reported as handled.
        intent.data = Uri.parse("market://details?id=com.welvano.flud.paid")
        try {
          startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
          intent.data = Uri.parse(
            "https://play.google.com/store/apps/details?id=com.welvano.flud.paid"
          )
          try {
            startActivity(intent)
          } catch (anfe2: ActivityNotFoundException) {
            // Nothing can open the store page; ignore the click.
          }
        }
        return true
      }
    }
    return false
  }

  override fun onResume() {
    super.onResume()
    // Registered here and unregistered in onPause, so preference changes are only seen while the
    // fragment is resumed.
    preferenceManager.sharedPreferences!!
      .registerOnSharedPreferenceChangeListener(this)
  }

  override fun onServiceConnected(name: ComponentName, service: IBinder) {
    // Expects the local in-process binder; any other IBinder type throws ClassCastException.
    val binder = service as TorrentDownloaderService.LocalBinder
    torrentDownloaderService = binder.service
    isBound = true
  }

  override fun onServiceDisconnected(name: ComponentName) {
    torrentDownloaderService = null
    isBound = false
  }

  override fun onSharedPreferenceChanged(
    sharedPreferences: SharedPreferences,
    key: String?
  ) {
    // Only allow_usage_statistics does work here, calling the application's onBootstrap; other
    // keys, and a null key, fall through without action.
    val fludApplication = mainPreferenceActivity.application as FludApplication
    when (key) {
      "allow_personalized_ads" -> {
      }
      "allow_usage_statistics" -> {
        fludApplication.onBootstrap()
      }
    }
  }

  override fun onStart() {
    super.onStart()
    ServiceHelper.bindDownloaderService(mainPreferenceActivity, this)
    // Marked right after the request so onStop knows an unbind is owed.
    bindRequested = true
  }

  override fun onStop() {
    // Unbinds whenever onStart requested a binding. Both fields are cleared together so the
    // later callbacks see a consistent unbound state.
    if (bindRequested) {
      bindRequested = false
      mainPreferenceActivity.unbindService(this)
      torrentDownloaderService = null
      isBound = false
    }
    super.onStop()
  }

  /**
   * Positive-button listener that only dismisses its dialog; the single shared instance holds no
   * state, so every legal dialog can reuse it.
   */
  private class DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
      dialog.dismiss()
    }
    companion object {
      @JvmStatic
      val instance = DismissListener()
    }
  }

  companion object {
    const val TAG = "AboutPreferenceFragment"
    const val PRIVACY_POLICY_URL =
      "https://www.iubenda.com/privacy-policy/49710596"
    /**
     * Fragment-manager tag under which the about dialog is shown from onPreferenceClick.
     */
    const val TAG_FRAGMENT_ABOUT_DIALOG = "ABOUT_DIALOG"
    /**
     * These keys are looked up in onCreate and matched in onPreferenceClick.
     */
    const val KEY_ABOUT = "about"
    const val KEY_LEGAL = "legal"
    const val KEY_PRIVACY_POLICY = "privacy_policy"
    const val KEY_TRANSLATION_HELP = "translation_help"
    const val KEY_AD_FREE_VERSION = "get_ad_free_version"
    const val KEY_PRIVACY_SETTINGS = "privacy_settings"
  }
}
