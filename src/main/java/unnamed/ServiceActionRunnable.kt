package unnamed

import android.util.Log
import com.welvano.flud.TorrentDownloaderService
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Service actions queued on its lifecycle scope, by kind: 2 (first = the executor that ran the
 * shutdown, second = the service) waits for that executor's last jobs and stops the service; 3
 * (first = the service, second = the TorrentEntity) records that a stored torrent's .torrent file
 * is gone, so it was not added again.
 */
class ServiceActionRunnable(
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 2) {
            val executor = first as ExecutorService?
            val service = second as TorrentDownloaderService
            withContext(Dispatchers.IO) { executor?.awaitTermination(10, TimeUnit.SECONDS) }
            service.stopSelf()
        } else {
            val torrent = second as TorrentEntity
            Log.w("TorrentDownloaderService", "The torrent file of " + torrent.name + " is gone: " + torrent.source)
        }
    }
}
