package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether premium is unlocked. BillingManager saves it in the default preferences ("premium_unlocked") once
 * Play confirms the purchase, and clears it when a later query finds none. SystemDarkModeFlag.enabled holds
 * the same value for code that reads it statically.
 */
class SettingsRepository(context: Context) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val premium = MutableStateFlow(preferences.getBoolean("premium_unlocked", false))
    private val notPremium = MutableStateFlow(!premium.value)

    @JvmField
    val premiumFlow: StateFlow<Boolean> = premium.asStateFlow()

    /** Interstitials may show while premium is not unlocked. */
    @JvmField
    val interstitialsAllowed: StateFlow<Boolean> = notPremium.asStateFlow()

    init {
        SystemDarkModeFlag.enabled = premium.value
    }

    fun setPremium(unlocked: Boolean) {
        preferences.edit().putBoolean("premium_unlocked", unlocked).apply()
        SystemDarkModeFlag.enabled = unlocked
        premium.value = unlocked
        notPremium.value = !unlocked
    }
}
