package unnamed

import androidx.lifecycle.LifecycleOwner
import com.welvano.libtorrent.TorrentHashes
import com.welvano.libtorrent.TorrentInfo

/**
 * Hears the engine's callbacks (Libtorrent.eventBus). A listener is a lifecycle owner, so its
 * registration can end with its lifecycle; each callback does nothing unless overridden.
 */
interface TorrentListener : LifecycleOwner {
    fun onBigFilePrioritiesSet(sha1: String, isPaused: Boolean, state: Byte) {}

    fun onFileCompleted(path: String, size: Long, wasSelectedToDownload: Boolean, checkingFiles: Boolean) {}

    fun onMagnetMetadataReceived(torrentInfo: TorrentInfo) {}

    fun onMetadataReceived(hashes: TorrentHashes, name: String) {}

    fun onPieceFinished(hash: String, pieceIndex: Int) {}

    fun onStorageMoveFailed(sha1: String) {}

    fun onStorageMoved(sha1: String, path: String) {}

    fun onTorrentFinished(sha1: String, name: String?, savePath: String, isPaused: Boolean) {}

    fun onTorrentListChanged() {}

    fun onTorrentPaused(sha1: String, isFinished: Boolean) {}

    fun onTorrentRemoved(torrentHashes: TorrentHashes) {}

    fun onTorrentResumed(sha1: String, isFinished: Boolean) {}

    fun updateDatabaseEntry(sha1: String, state: Byte) {}
}
