package unnamed

import com.welvano.libtorrent.SmallTorrentStatus
import kotlin.coroutines.Continuation

/**
 * The torrent list's filter: from (search query, sort selection, active filter, torrents) it
 * keeps the torrents whose name holds the query (ignoring case) and sorts them by the selection.
 * Finished torrents have no queue position (-1), so by queue number they come after the others.
 */
class FilterTransform(@Suppress("UNUSED_PARAMETER") viewModel: TorrentListViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) {
    fun invoke(values: Array<Any?>): List<SmallTorrentStatus> {
        val query = values[0] as String?
        val selection = values[1] as SortSelection
        @Suppress("UNCHECKED_CAST")
        val torrents = values[3] as List<SmallTorrentStatus>
        val found = if (query.isNullOrEmpty()) torrents else torrents.filter { it.name.contains(query, ignoreCase = true) }
        val comparator: Comparator<SmallTorrentStatus> = when (selection.key) {
            SortKey.SORT_BY_QUEUE_NUMBER -> compareBy { if (it.queuePosition < 0) Int.MAX_VALUE else it.queuePosition }
            SortKey.SORT_BY_NAME -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
            SortKey.SORT_BY_SIZE -> compareBy { it.totalSize }
            SortKey.SORT_BY_PROGRESS -> compareBy { it.progress }
            SortKey.SORT_BY_DOWNLOAD_RATE -> compareBy { it.downloadRate }
            SortKey.SORT_BY_UPLOAD_RATE -> compareBy { it.uploadRate }
            SortKey.SORT_BY_ETA -> compareBy { it.eta }
            SortKey.SORT_BY_DATE_ADDED -> compareBy { it.addedTimestamp }
            SortKey.SORT_BY_DATE_FINISHED -> compareBy { it.finishedTimestamp }
        }
        return found.sortedWith(if (selection.order == SortOrder.DESC) comparator.reversed() else comparator)
    }
}
