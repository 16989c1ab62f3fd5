package unnamed

import com.welvano.flud.TorrentDownloaderService

class TorrentNameUpdater(
    private val service: TorrentDownloaderService,
    private val torrentId: String,
    private val newValue: String,
    private val mode: Byte
) {

    /**
     * No-op when the DAO has no row for torrentId. Modes 0 and 1 write source (the saved .torrent
     * file, or the magnet link); any other mode writes name.
     */
    suspend fun update() {
        val torrent = service.torrentDao.getTorrent(torrentId) ?: return
        when (mode.toInt()) {
            0 -> torrent.source = newValue
            1 -> torrent.source = newValue
            else -> torrent.name = newValue
        }
        val dao = service.torrentDao
        dao.update(torrent)
    }
}
