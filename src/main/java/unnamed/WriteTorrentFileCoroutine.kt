package unnamed

import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Writes the bytes of a .torrent file to file (the service runs it on the IO dispatcher); kind changes nothing. */
class WriteTorrentFileCoroutine(
    private val file: File,
    private val bytes: ByteArray,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }
}
