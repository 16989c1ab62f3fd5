package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's settings: the default preferences, where every settings screen writes. */
class SettingsComponent(context: Context) {
    val preferences: SharedPreferences = PreferenceUtils.getDefaultPreferences(context)
}
