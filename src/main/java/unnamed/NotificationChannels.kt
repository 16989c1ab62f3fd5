package unnamed

import com.welvano.flud.TorrentDownloaderService

/**
 * The service's notification channels under the names the service calls them by; the first commit's AndroidCompat
 * creates them (from Android O; an existing channel is left as it is, so what the user changed on it stays).
 */
object NotificationChannels {
    @JvmStatic
    fun createServiceChannel(service: TorrentDownloaderService) = AndroidCompat.createDownloadServiceChannel(service)

    @JvmStatic
    fun createShuttingDownChannel(service: TorrentDownloaderService) = AndroidCompat.createShuttingDownChannel(service)

    @JvmStatic
    fun createLowMemoryChannel(service: TorrentDownloaderService) = AndroidCompat.createLowMemoryChannel(service)
}
