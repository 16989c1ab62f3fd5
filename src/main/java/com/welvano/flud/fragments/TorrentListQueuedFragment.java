/*
 * Filters the full torrent status array down to unfinished torrents for a list screen, and
 * supplies the message shown when that list is empty.
 */
package com.welvano.flud.fragments;

import com.welvano.flud.R;
import com.welvano.libtorrent.SmallTorrentStatus;

import java.util.ArrayList;
import java.util.Collection;

public final class TorrentListQueuedFragment extends TorrentListFragmentBase {

    // Queued torrents are the ones that have not finished yet
    @Override
    public ArrayList<SmallTorrentStatus> toTorrentList(SmallTorrentStatus[] status) {
        // Input order is kept, and an empty array yields an empty list; each call returns a new
        // ArrayList.
        Collection<SmallTorrentStatus> queued = new ArrayList<>();
        for (SmallTorrentStatus torrentStatus : status) {
            if (!torrentStatus.isFinished()) {
                queued.add(torrentStatus);
            }
        }
        return new ArrayList<>(queued);
    }

    @Override
    public int getEmptyMessageId() {
        return R.string.no_queued_torrents;
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
