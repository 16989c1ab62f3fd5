package com.welvano.flud

/**
 * Gives the engine the trackers the torrent settings list as defaults, on the service's executor.
 */
class UpdateTrackersTask(private val service: TorrentDownloaderService, private val trackers: Array<String>) : Runnable {
    override fun run() {
        service.getSession().setDefaultTrackers(trackers)
    }
}
