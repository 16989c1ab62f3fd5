package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Submits to the service executor, which may be missing (before the start) or shut down (after a
 * shutdown): then the job is dropped and null is returned.
 */
object ExecutorUtils {
    @JvmStatic
    fun submit(executor: ExecutorService?, task: Runnable): Future<*>? {
        if (executor == null || executor.isShutdown) return null
        return try {
            executor.submit(task)
        } catch (e: RejectedExecutionException) {
            null
        }
    }

    @JvmStatic
    fun schedule(executor: ScheduledExecutorService?, task: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*>? {
        if (executor == null || executor.isShutdown) return null
        return try {
            executor.schedule(task, delay, unit)
        } catch (e: RejectedExecutionException) {
            null
        }
    }
}
