package unnamed

import android.widget.Toast
import com.welvano.flud.TorrentDownloaderService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a message of the service as a toast, on the service's scope (kind 1: the watch folder's import result,
 * ActionRunnable2 kind 0).
 */
class ServiceMessageCoroutine(
    private val service: TorrentDownloaderService,
    private val message: CharSequence,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(service, message, Toast.LENGTH_LONG).show()
    }
}
