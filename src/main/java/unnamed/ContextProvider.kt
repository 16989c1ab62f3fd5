package unnamed

import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Static helpers named ContextProvider by the files that call them.
 */
object ContextProvider {

    /** True for a folder that still holds entries; the storage classes refuse to delete one (-39). */
    @JvmStatic
    fun isNonEmptyDirectory(node: DocumentNode): Boolean = node.isDirectory && node.listFiles().isNotEmpty()

    @JvmStatic
    fun isNonEmptyDirectory(file: File): Boolean = file.isDirectory && !file.list().isNullOrEmpty()

    /** Runs a suspend block on the calling thread until it completes, and returns its result. */
    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.runBlocking(context, block)
}
