package unnamed

import java.io.File
import java.io.PrintWriter

/**
 * Writes the stack trace of an uncaught exception to "<time>.stacktrace" in localPath, then hands
 * the exception on to the handler that was in place before.
 */
class CustomizedExceptionHandler(private val localPath: String) : Thread.UncaughtExceptionHandler {
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            PrintWriter(File(localPath, "${System.currentTimeMillis()}.stacktrace")).use { throwable.printStackTrace(it) }
        } catch (e: Exception) {
            // Without access to localPath the trace is only handed on.
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
