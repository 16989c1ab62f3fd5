/*
 * Lays out the about screen as items of SettingsScreen, with onBack as its back action. Rows show
 * or hide by a stored EEA flag, by showTranslationLink together with a non-empty link, and by
 * premium. Each switch mirrors its preference in remembered state and writes back on every toggle.
 * Links start an ACTION_VIEW activity for their URL.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.welvano.flud.FludApplication
import com.welvano.flud.R

/** The privacy policy the about screen opens. */
const val PRIVACY_POLICY_URL = "https://www.iubenda.com/privacy-policy/49710596"

/**
 * About: the version, the privacy policy, the privacy choices (personalized ads for users in the EEA, usage
 * statistics), the translation link (when remote config offers one) and, without premium, the ad-free purchase.
 */
@Composable
fun ToggleScreen(
    onBack: () -> Any?,
    showTranslationLink: Boolean,
    translationLink: String,
    premium: Boolean,
    onGetAdFree: () -> Any?,
    modifier: Modifier?,
) {
    val context = LocalContext.current
    val preferences = rememberPreferences()
    // Both switches default to on when the preference was never written.
    val statistics = rememberPreference { preferences.getBoolean("allow_usage_statistics", true) }
    val personalizedAds = rememberPreference { preferences.getBoolean("allow_personalized_ads", true) }
    val version = remember(context) {
        // A failed package lookup or a null versionName becomes an empty string, so the version
        // row still renders.
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: ""
    }
    val open: (String) -> Unit = { url -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    SettingsScreen(stringResource(R.string.about), { onBack.invoke() }) {
        item { PreferenceRow(title = stringResource(R.string.version_xx, version), onClick = {}) }
        item { PreferenceRow(title = stringResource(R.string.privacy_policy), key = "privacy_policy", onClick = { open(PRIVACY_POLICY_URL) }) }
        item { SectionHeader(stringResource(R.string.pref_privacy_and_security_title)) }
        // The EEA flag is read directly rather than kept as remembered state, and it defaults to
        // false, which hides the row.
        if (preferences.getBoolean("isUserInEea", false)) {
            item {
                SwitchRow(stringResource(R.string.pref_allow_personalized_ads), "allow_personalized_ads",
                    stringResource(R.string.personalized_ads_consent), personalizedAds.value) {
                    // The remembered value is set first so the switch moves at once; apply then
                    // writes the preference without blocking.
                    personalizedAds.value = it
                    preferences.edit().putBoolean("allow_personalized_ads", it).apply()
                }
            }
        }
        item {
            SwitchRow(stringResource(R.string.pref_allow_usage_statistics), "allow_usage_statistics", null, statistics.value) {
                statistics.value = it
                // After the write, onBootstrap runs only when the application context is a
                // FludApplication.
                preferences.edit().putBoolean("allow_usage_statistics", it).apply()
                (context.applicationContext as? FludApplication)?.onBootstrap()
            }
        }
        // An empty link hides the row even when showTranslationLink is true.
        if (showTranslationLink && translationLink.isNotEmpty()) {
            item { PreferenceRow(title = stringResource(R.string.pref_translation_help), key = "translation_help", onClick = { open(translationLink) }) }
        }
        if (!premium) {
            item {
                PreferenceRow(title = stringResource(R.string.pref_get_ad_free_version), key = "get_ad_free_version",
                    onClick = { onGetAdFree.invoke() })
            }
        }
    }
}
