package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.welvano.libtorrent.TorrentDetails
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend lambda that queries a value for a path and stores it in [target], or -1 when
 * there is no path. Variant 0 reads the path from [state]; the other variant reads the
 * save path of the [TorrentDetails] held in [state].
 */
public class FileSizeCoroutine(
    public val target: MutableState<Any?>,
    public val state: State<*>,
    public val context: Context,
    completion: Continuation<*>?,
    public val variant: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stays -1 when the path is null, so a missing path is stored as -1.
        var size: Long = -1L
        val path: String?
        if (variant.toInt() == 0) {
            path = state.value as String?
        } else {
            // A null TorrentDetails returns without writing to the target at all, unlike a
            // null path, which stores -1.
            val details = state.value as TorrentDetails? ?: return
            path = details.savePath
        }
        if (path != null) {
            // PathUtils.querySize: the free space of the path's volume, asked off the main thread.
            size = withContext(Dispatchers.IO) { StorageUtils.freeBytes(context, path) }
        }
        target.value = size
    }
}
