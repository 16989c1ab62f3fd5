package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.welvano.flud.R

/**
 * The service's notification channels (the same ones AndroidCompat creates). Channels exist from
 * Android O; an existing channel is left as it is, so what the user changed on it stays.
 */
object NotificationChannels {
    @JvmStatic
    fun createServiceChannel(context: Context) {
        create(context, "nc_torrent_downloader_service", R.string.notif_channel_download_service_name,
            NotificationManager.IMPORTANCE_DEFAULT, Notification.VISIBILITY_PRIVATE, silent = true)
    }

    @JvmStatic
    fun createShuttingDownChannel(context: Context) {
        create(context, "nc_shutting_down", R.string.notif_channel_shutting_down_name,
            NotificationManager.IMPORTANCE_LOW, Notification.VISIBILITY_PUBLIC, silent = true)
    }

    @JvmStatic
    fun createLowMemoryChannel(context: Context) {
        create(context, "nc_low_memory", R.string.notif_channel_low_memory_name,
            NotificationManager.IMPORTANCE_DEFAULT, Notification.VISIBILITY_PUBLIC, silent = false)
    }

    private fun create(context: Context, id: String, name: Int, importance: Int, visibility: Int, silent: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(id) != null) return
        val channel = NotificationChannel(id, context.getString(name), importance)
        channel.lockscreenVisibility = visibility
        if (silent) channel.setSound(null, null)
        manager.createNotificationChannel(channel)
    }
}
