package unnamed

import com.welvano.flud.TorrentDownloaderService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * The torrent list's jobs, by kind. 1: while the list is ready (the screen started, the service's
 * torrents loaded) it reads the engine's statuses every second, for the rates and progress.
 * 3: reads them once. 5: a service was handed over: its torrents are read, and the list is
 * ready at once when the service has already loaded its stored torrents.
 */
class TorrentListViewModelTask(
    private val viewModel: TorrentListViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> viewModel.refreshingFlow.collectLatest { ready ->
                while (ready == true) {
                    viewModel.loadTorrents()
                    delay(1000)
                }
            }

            3 -> viewModel.loadTorrents()

            else -> {
                viewModel.loadTorrents()
                if (viewModel.serviceReference.get() != null && TorrentDownloaderService.initialized) {
                    viewModel.setRefreshing(true)
                }
            }
        }
    }
}
