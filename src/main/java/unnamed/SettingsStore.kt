package unnamed

import android.content.Context
import android.util.Log
import com.welvano.flud.proto.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * The stored UserPreferences, in user_preferences.pb in the app's files. Each value loaded or saved is also
 * published to UserPreferencesStore.
 */
class SettingsStore(context: Context) {
    private val file = File(context.filesDir, "user_preferences.pb")

    init {
        val stored = try {
            if (file.exists()) file.inputStream().use { UserPreferences.parseFrom(it) } else UserPreferences.getDefaultInstance()
        } catch (e: IOException) {
            UserPreferences.getDefaultInstance()
        }
        UserPreferencesStore.getInstance().publish(stored)
    }

    @Synchronized
    fun update(transform: (UserPreferences) -> UserPreferences) {
        val updated = transform(UserPreferencesStore.getInstance().getPreferences())
        file.writeBytes(updated.toByteArray())
        UserPreferencesStore.getInstance().publish(updated)
    }
}

/**
 * Saves transform's result off the main thread; a write that fails is logged under tag and the stored value
 * stays as it was.
 */
suspend fun updateStore(store: SettingsStore, tag: String, transform: (UserPreferences) -> UserPreferences) {
    withContext(Dispatchers.IO) {
        try {
            store.update(transform)
        } catch (e: IOException) {
            Log.e(tag, "Could not save the preferences", e)
        }
    }
}
