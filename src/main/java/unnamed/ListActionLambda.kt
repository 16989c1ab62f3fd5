/*
 * Marks every status of the given page as checked in the engine and reads back the checked count.
 * It then reloads the list, clears the shown count, and falls back to normal mode when nothing is
 * checked.
 */
package unnamed

import com.welvano.flud.TorrentDownloaderService
import com.welvano.libtorrent.SmallTorrentStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Checks every torrent of the shown page (kind 24: select all), then the list and its count follow. */
class ListActionLambda(private val list: List<*>, private val viewModel: TorrentListViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(service: Any?) {
        val libtorrent = (service as TorrentDownloaderService).libtorrent()
        // Setting the checks and counting them share one IO block, so the count already includes
        // every hash just set. An empty page simply reads the existing count.
        val count = withContext(Dispatchers.IO) {
            for (status in list) libtorrent.setTorrentChecked((status as SmallTorrentStatus).hash, true)
            libtorrent.getCheckedTorrentsCount()
        }
        viewModel.loadTorrents()
        viewModel.checkedTorrentsCount.value = null
        // A count of 0, for example an empty page with nothing checked before, leaves selection
        // mode.
        if (count == 0) viewModel.savedState["listMode"] = ListMode.MODE_NORMAL
    }
}
