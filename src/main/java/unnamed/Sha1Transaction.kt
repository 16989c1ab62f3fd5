package unnamed

/** Puts the torrent back at the end of the download queue (TorrentDao.addTorrent) in one transaction. */
class Sha1Transaction(kind: Byte, val dao: TorrentDao, val sha1: String) : suspend () -> Unit {

    override suspend fun invoke() {
        dao.addTorrent(sha1)
    }
}
