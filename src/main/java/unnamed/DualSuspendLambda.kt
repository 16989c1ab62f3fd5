package unnamed

import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Service jobs with three values, by kind: 11 (first = the service, second = a torrent's hash,
 * third = its seeding limits or null) stores the torrent's own seeding limits in its t_torrents row, then lets the
 * service start or stop its periodic limit check by them (scheduleSessionResume, task 1).
 */
class DualSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val service = first as TorrentDownloaderService
        val sha1 = second as String
        val limits = third as SeedingLimits?
        withContext(Dispatchers.IO) {
            val torrent = service.torrentDao.findTorrent(sha1) ?: return@withContext
            torrent.seedingLimits = limits
            service.torrentDao.updateTorrent(torrent)
        }
        service.scheduleSessionResume()
    }
}
