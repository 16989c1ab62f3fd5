package unnamed

import com.welvano.flud.TorrentDownloaderService

/** Tells a file screen that the selected ("big") torrent is now sha1; kind changes nothing. */
class BigTorrentCallback(private val sha1: String, private val kind: Int) : (TorrentDownloaderService.TorrentListener) -> Unit {
    override fun invoke(listener: TorrentDownloaderService.TorrentListener) {
        listener.onTorrentChanged(sha1)
    }
}
