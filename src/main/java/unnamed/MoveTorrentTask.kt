package unnamed

import com.welvano.flud.TorrentDownloaderService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A magnet's metadata came (ContinuationCallback kind 3): the torrent's row moves from one of its hashes to its best
 * one (TorrentDao.renameTorrent; a row already under the best hash gives way). The kind changes nothing here.
 */
class MoveTorrentTask(
    private val service: TorrentDownloaderService,
    private val oldHash: String,
    private val newHash: String,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = service.torrentDao.renameTorrent(oldHash, newHash)
}
