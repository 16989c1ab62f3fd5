package unnamed

import com.welvano.libtorrent.SmallTorrentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One page of the filtered torrent list: kind 2 keeps the torrents not finished yet (the queued
 * page), kind 3 the finished ones. A list not loaded yet stays as it is.
 */
class FilteredFlow(source: Flow<Any?>, kind: Int) : Flow<Any?> by source.map({ option ->
    (option as Option).map(UnaryFunction { list ->
        @Suppress("UNCHECKED_CAST")
        (list as List<SmallTorrentStatus>).filter { if (kind == 3) it.isFinished else !it.isFinished }
    })
})
