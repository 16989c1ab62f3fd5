package com.welvano.flud.models.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welvano.flud.models.TorrentFileNode
import com.welvano.libtorrent.TorrentInfo

/**
 * The torrent being added, as the add-torrent pages observe it, scoped to their host activity:
 * the info page (name, hash, options, save path), the file page (the file tree) and the
 * download / load progress panes of a .torrent fetched from a link. The older pages name it
 * AddTorrentActivity.ViewModel and AddTorrentActivity.AddTorrentViewModel.
 */
class AddTorrentViewModel : ViewModel() {
    @JvmField
    val torrentInfo = MutableLiveData<TorrentInfo>()
    @JvmField
    val torrentName = MutableLiveData<String>()
    @JvmField
    val sha1 = MutableLiveData<String>()
    @JvmField
    val sequentialDownload = MutableLiveData<Boolean>()
    @JvmField
    val firstAndLastPiecesFirst = MutableLiveData<Boolean>()
    @JvmField
    val savePath = MutableLiveData<String>()
    @JvmField
    val fileRoot = MutableLiveData<TorrentFileNode>()

    /**
     * "done / total" of the .torrent download.
     */
    @JvmField
    val downloadSize = MutableLiveData<String>()

    /**
     * Percent of the .torrent download.
     */
    @JvmField
    val downloadProgress = MutableLiveData<Int>()

    /**
     * True while the .torrent's size is unknown.
     */
    @JvmField
    val indeterminate = MutableLiveData<Boolean>()

    /**
     * True while the .torrent is being read.
     */
    @JvmField
    val loading = MutableLiveData<Boolean>()
}
