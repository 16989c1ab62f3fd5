package unnamed

import android.util.Log
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.crashlytics.FludCrashlytics
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Undoes a failed add: deletes the row when it was inserted and the .torrent file when one was
 * written (file is null for a magnet link), as the first commit's body does (TorrentCoroutine kind 4): a failed
 * delete of the row is reported and logged, and the file goes all the same. kind changes nothing.
 */
class TorrentCleanupCoroutine(
    private val kind: Int,
    completion: Continuation<*>?,
    private val service: TorrentDownloaderService,
    private val sha1: String,
    private val file: java.io.File?,
    private val rowInserted: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (rowInserted) {
                service.torrentDao.deleteBySha1(sha1)
            }
        } catch (th: Exception) {
            FludCrashlytics().recordException(th)
            Log.e("TorrentDownloaderService", "Couldn't remove the DB row of a torrent that failed to be added", th)
        }
        // Deletion is tried only on an existing file. A failed delete only logs a warning.
        if (file != null && file.exists() && !file.delete()) {
            Log.w("TorrentDownloaderService", "Couldn't delete the .torrent file of a torrent that failed to be added")
        }
    }
}
