package unnamed

import android.content.Context
import android.content.SharedPreferences

/** How often memory ran low while torrents were active, and when the last warning was shown. */
class LowMemoryDetectionInfoRepository(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("low_memory_detection_info", Context.MODE_PRIVATE)

    /** Starts the grace period and counts the low-memory events anew. */
    fun markWarningShown() {
        preferences.edit()
            .putLong("last_last_warning_timestamp", System.currentTimeMillis())
            .putLong("low_memory_counter", 0L)
            .apply()
    }
}
