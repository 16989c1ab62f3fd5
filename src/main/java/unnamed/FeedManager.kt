package unnamed

import android.database.sqlite.SQLiteException
import android.util.Log
import com.welvano.flud.TorrentDownloaderService
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * The feeds the service reads (held in the service's companion, so it outlives one service
 * instance) and the thread their updates run on.
 */
class FeedManager(@JvmField val feedDao: FeedDao) {
    @JvmField
    var service: TorrentDownloaderService? = null

    @JvmField
    val feeds: MutableList<FeedListItem> = CopyOnWriteArrayList()

    @JvmField
    val dispatcher = Executors.newSingleThreadScheduledExecutor().asCoroutineDispatcher()

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + dispatcher)

    fun getFeed(position: Int): FeedListItem? = feeds.getOrNull(position)

    /** Runs task on the feeds' thread; a database or other error is logged with name and ends only this task. */
    fun launchTask(name: String, task: suspend CoroutineScope.() -> Unit): Job = scope.launch {
        try {
            task()
        } catch (e: SQLiteException) {
            Log.e("FeedManager", "DB error while trying to $name", e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("FeedManager", "Error while trying to $name", e)
        }
    }
}
