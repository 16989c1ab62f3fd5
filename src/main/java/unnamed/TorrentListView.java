package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One page of the torrent list: its rows (in the list's mode), or its empty text; a progress bar while the list is
 * not ready. The queue handler is given on the pages where the queue can be edited, with all torrents on the queued
 * page.
 */
public final class TorrentListView {
    private TorrentListView() {
    }

    public static void render(List list, String emptyText, Boolean ready, ListMode listMode, SortSelection sort,
            Function1 onRefresh, Function1 onSelect, Function1 onScrolledToTop, Function1 onPauseResume,
            Function2 onCheck, Function1 onOpen, Function1 onLongPress, PaddingValues padding, Object header,
            Function2 onQueueMove, List allTorrents, Composer composer, int changed, int defaults) {
        MainScreenUi.torrentList(list, emptyText, Boolean.TRUE.equals(ready), listMode, sort, onRefresh, onScrolledToTop,
                onPauseResume, onCheck, onOpen, onLongPress, padding, (defaults & 0x4000) != 0 ? null : onQueueMove,
                (defaults & 0x8000) != 0 ? null : allTorrents, composer, 0, 0);
    }
}
