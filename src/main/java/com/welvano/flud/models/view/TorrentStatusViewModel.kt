package com.welvano.flud.models.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welvano.libtorrent.BigTorrentStatus
import com.welvano.libtorrent.PieceProgressStatus
import com.welvano.libtorrent.TorrentDetails
import com.welvano.libtorrent.TrackerInfo

/**
 * The selected ("big") torrent as the torrent status pages observe it, scoped to their host
 * activity: status (TorrentStatusFragment), details (TorrentDetailsFragment), piece map
 * (PiecesFragment, which names it PieceProgressViewModel) and trackers (TrackerListFragment, which
 * names it BigTorrentStatusViewModel). The host posts what it reads from the service.
 */
class TorrentStatusViewModel : ViewModel() {
    @JvmField
    val torrentStatus = MutableLiveData<BigTorrentStatus>()

    /**
     * True once a status has been asked for; a null status then means no torrent is selected.
     */
    @JvmField
    val statusLoaded = MutableLiveData(false)

    @JvmField
    val torrentDetails = MutableLiveData<TorrentDetails>()

    /**
     * True when the host has no torrent to show details for.
     */
    @JvmField
    val emptyState = MutableLiveData(false)

    @JvmField
    val pieceProgress = MutableLiveData<PieceProgressStatus>()

    @JvmField
    val trackerInfoLiveData = MutableLiveData<Array<TrackerInfo>>()
}
