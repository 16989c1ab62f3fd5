package unnamed

import com.welvano.libtorrent.TorrentHashes

/**
 * A screen bound to the service (TorrentDownloaderService.listenerRegistry), told by
 * ServiceStatusNotifier when the stored torrents are back in the engine and when the list, the
 * torrents' states or the session change.
 */
interface DownloadListener {
    fun onInitialLoadFinished() {}

    fun onListChanged() {}

    fun onStateChanged() {}

    fun onSessionChanged() {}

    /** A torrent added by a magnet link got its metadata, and with it its final hashes. */
    fun onHashesUpdated(hashes: TorrentHashes) {}
}
