package unnamed

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** The process's local broadcasts (LOCAL_PAUSE_ALL_TORRENTS, LOCAL_RESUME_ALL_TORRENTS, LOCAL_SHUTDOWN ...). */
object LocalBroadcastHelper {
    @JvmStatic
    fun getInstance(context: Context): LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
}
