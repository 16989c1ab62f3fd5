package unnamed

import com.welvano.flud.TorrentDownloaderService
import kotlinx.coroutines.CoroutineScope

/**
 * Sets (kind 0) or clears (any other kind) the flag of the stored torrent with the given hash: its sequential download,
 * which the t_torrents column isPaused holds and the service start job reads back.
 */
class UpdateTorrentFlagJob(
    private val service: TorrentDownloaderService,
    private val torrentHash: String,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An exception from the lookup or the update ends the job, and the flag stays as stored.
        try {
            // An unknown hash ends the job without any change.
            val torrent = service.torrentDao.findByHash(torrentHash) ?: return
            torrent.isPaused = if (kind.toInt() == 0) java.lang.Boolean.TRUE else java.lang.Boolean.FALSE
            service.torrentDao.update(torrent)
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
