package unnamed

import com.welvano.flud.TorrentDownloaderService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Suspend block shared by two coroutine bodies; stateId selects which body runs. Body 0 (intent = the service,
// deviceId = a torrent's hash) stores the torrent's first-and-last-pieces flag (isAutoDownload) in its t_torrents row;
// body 1, an ad load, stays held in DownloadCoroutineHeld.
class DownloadCoroutine(
    val stateId: Byte,
    completion: Continuation<*>?,
    val intent: Any?,
    val deviceId: Any?,
    val isAutoDownload: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val service = intent as TorrentDownloaderService
        // When no torrent matches deviceId, the body ends without an update.
        val file = service.torrentDao.getTorrent(deviceId as String) ?: return
        file.firstAndLastPiecesFirst = isAutoDownload
        service.torrentDao.update(file)
    }
}
