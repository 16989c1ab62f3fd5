package unnamed

import com.welvano.flud.proto.UserPreferences

/**
 * The latest stored UserPreferences, for code that reads them without waiting. SettingsStore publishes each
 * value it loads or saves here.
 */
class UserPreferencesStore private constructor() {
    @Volatile
    private var current: UserPreferences = UserPreferences.getDefaultInstance()

    fun getPreferences(): UserPreferences = current

    fun publish(preferences: UserPreferences) {
        current = preferences
    }

    companion object {
        private val INSTANCE = UserPreferencesStore()

        @JvmStatic
        fun getInstance(): UserPreferencesStore = INSTANCE
    }
}
