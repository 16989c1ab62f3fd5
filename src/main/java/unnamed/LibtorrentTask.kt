package unnamed

import com.welvano.flud.Libtorrent

/**
 * One engine call on the service executor, chosen by code: 4 delivers the pending callbacks
 * (every second), 5 and 6 post the torrent and session statuses, 3 turns on the progress
 * callbacks once the stored torrents are back, 0 and 9 reannounce after a port or network change,
 * 2 and 14 deliver the callbacks right after a bulk pause or resume.
 */
class LibtorrentTask(private val libtorrent: Libtorrent, private val code: Byte) : Runnable {
    override fun run() {
        when (code.toInt()) {
            0, 9 -> libtorrent.forceReannounceActiveTorrents()
            3 -> libtorrent.enableProgressNotifications()
            5 -> libtorrent.postShallowTorrentStatuses()
            6 -> libtorrent.postSessionStats()
            else -> libtorrent.processPendingAlerts()
        }
    }
}
