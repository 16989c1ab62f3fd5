package unnamed

import java.util.concurrent.ScheduledExecutorService

/**
 * The service's executor: every service job (TorrentDownloaderTask) and the engine ticks
 * (LibtorrentTask) run on it. Callers reach the wrapped executor as delegate or executor.
 */
class TaskExecutor(@JvmField val delegate: ScheduledExecutorService) : ScheduledExecutorService by delegate {
    @JvmField
    val executor: ScheduledExecutorService = delegate
}
