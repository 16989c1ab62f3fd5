package unnamed

import android.content.Intent
import com.welvano.flud.TorrentDownloaderService
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * What a start command does. The first start (or the first after a shutdown) makes the executor
 * and runs the start job on it (TorrentDownloaderTask 16: settings, stored torrents, receivers,
 * periodic jobs). force_notification (a scheduled start) keeps the service and its notification
 * even with nothing active; start_all_torrents resumes every torrent. kind changes nothing.
 */
class StartCommandCoroutine(
    private val service: TorrentDownloaderService,
    private val intent: Intent?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (intent?.getBooleanExtra("force_notification", false) == true) {
            service.waitingForResume = true
        }
        val executor = service.executor
        if (executor == null || executor.isShutdown) {
            // One thread runs the jobs in order; a shutdown drops the one-shot jobs still waiting.
            service.executor = TaskExecutor(ScheduledThreadPoolExecutor(1).apply { executeExistingDelayedTasksAfterShutdownPolicy = false })
            service.isIdle = false
            service.shutdownStarted = false
            service.libtorrent.setIsShutDown(false)
            ExecutorUtils.submit(service.executor, service.serviceListener)
        }
        if (intent?.getBooleanExtra("start_all_torrents", false) == true) {
            service.scheduleSessionTasks()
        }
        service.scheduleSaveState()
    }
}
