package com.welvano.flud

/**
 * Applies file priorities to the selected ("big") torrent, on the service's executor.
 */
class SetFilePrioritiesTask(private val service: TorrentDownloaderService, private val priorities: ByteArray) : Runnable {
    override fun run() {
        service.getSession().setBigFilePriorities(priorities)
    }
}
