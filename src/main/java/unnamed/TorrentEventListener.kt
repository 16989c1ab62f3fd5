package unnamed

import com.welvano.libtorrent.TorrentHashes

/** The torrent list's listener (TorrentDownloaderService.addListener): torrents came, went or changed. */
interface TorrentEventListener {
    fun onTorrentListChanged() {}

    fun onTorrentAdded(hash: String) {}

    fun onTorrentUpdated(torrent: TorrentHashes?) {}
}
