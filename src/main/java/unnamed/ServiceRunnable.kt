package unnamed

import com.welvano.flud.TorrentDownloaderService

/**
 * Service jobs run on its executor, by kind: 11 (value = the tracker URLs) gives the selected
 * torrent exactly those trackers.
 */
class ServiceRunnable(private val service: TorrentDownloaderService, private val value: Any?, private val kind: Int) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        service.torrentSession().setBigTrackerNames(value as Array<String>)
    }
}
