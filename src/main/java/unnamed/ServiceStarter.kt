package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

object ServiceStarter {
    /** Starts the service in the foreground (from API 26 a background app may start no other kind). */
    @JvmStatic
    fun startForegroundServiceCompat(context: Context, intent: Intent) {
        ContextCompat.startForegroundService(context, intent)
    }
}
