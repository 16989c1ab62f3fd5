package unnamed

import com.welvano.flud.TorrentDownloaderService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Undoes a failed add: deletes the row when it was inserted and the .torrent file when one was
 * written (file is null for a magnet link). kind changes nothing.
 */
class TorrentCleanupCoroutine(
    private val kind: Int,
    completion: Continuation<*>?,
    private val service: TorrentDownloaderService,
    private val sha1: String,
    private val file: java.io.File?,
    private val rowInserted: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (rowInserted) {
            service.torrentDao.deleteBySha1(sha1)
        }
        file?.delete()
    }
}
