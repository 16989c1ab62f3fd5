/*
 * Coroutine body that hands sha1 to the service's torrentDao.deleteBySha1; the service is held
 * only to reach that DAO.
 */
package unnamed

import com.welvano.flud.TorrentDownloaderService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Deletes the torrent's row from t_torrents; kind changes nothing. */
class DeleteTorrentCoroutine(
    private val service: TorrentDownloaderService,
    private val sha1: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.torrentDao.deleteBySha1(sha1)
    }
}
