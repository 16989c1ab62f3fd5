package unnamed

import com.welvano.flud.TorrentDownloaderService

/** Sets (kind 0) or clears (any other kind) the flag of the stored torrent with the given hash. */
class UpdateTorrentFlagJob(
    private val service: TorrentDownloaderService,
    private val torrentHash: String,
    private val kind: Byte
) : suspend (w11) -> Unit {

    override suspend fun invoke(scope: w11) {
        // An exception from the lookup or the update ends the job, and the flag stays as stored.
        try {
            // An unknown hash ends the job without any change.
            val torrent = service.torrentDao.findByHash(torrentHash) ?: return
            torrent.flagged = if (kind.toInt() == 0) java.lang.Boolean.TRUE else java.lang.Boolean.FALSE
            service.torrentDao.update(torrent)
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
