package unnamed

import com.welvano.flud.TorrentDownloaderService
import kotlin.coroutines.Continuation

/**
 * The first run's wi-fi only answer (kind 1) goes to the running service (setRestrictToWifi), which pauses or
 * resumes by it on the current network.
 */
class WifiOnlySetting(private val wifiOnly: Boolean, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(service: Any?) {
        (service as TorrentDownloaderService).setRestrictToWifi(wifiOnly)
    }
}
