package unnamed

import android.widget.Toast
import com.welvano.flud.ActivityTorrentStatus
import com.welvano.flud.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull

/**
 * ActivityTorrentStatus's coroutines on its lifecycle scope, by kind: 0 asks its view model for a
 * refresh every 1.5 s; 2 once its torrent was removed, tells the user and closes the screen with
 * result 1; 3 puts the torrent's name
 * in the title.
 */
class TorrentStatusCoroutine(
    private val activity: ActivityTorrentStatus,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.getTorrentViewModel()
        when (kind.toInt()) {
            0 -> while (true) {
                // The 1500 ms count starts after the emit, so one cycle lasts 1.5 s plus the emit.
                viewModel.refreshRequests.emit(Unit)
                delay(1500L)
            }
            2 -> viewModel.torrentDeletedEvent.collect {
                Toast.makeText(activity, R.string.torrent_remove_success, Toast.LENGTH_LONG).show()
                activity.setResult(1)
                activity.finish()
            }
            else -> viewModel.torrentName.filterNotNull().collect { activity.title = it }
        }
    }
}
