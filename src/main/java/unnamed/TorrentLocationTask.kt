package unnamed

import com.welvano.flud.TorrentDownloaderService
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * A torrent's storage moved (ContinuationCallback kind 2): its row takes the new save path, and [location] gets the
 * folder it had before, so the media scan reaches the files both where they were and where they are now. Without a
 * row nothing is stored and [location] stays null.
 */
class TorrentLocationTask(
    private val service: TorrentDownloaderService,
    private val sha1: String,
    private val location: Ref.ObjectRef<Any?>,
    private val savePath: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val torrent = service.torrentDao.findTorrent(sha1) ?: return
        location.element = torrent.savePath
        torrent.savePath = savePath
        service.torrentDao.updateTorrent(torrent)
    }
}
