package unnamed

/** Moves torrent sha1 to the queue place of torrent target (TorrentDao.swapPriorities) in one transaction. */
class MoveTransaction(val dao: TorrentDao, val sha1: String, val target: String, kind: Byte) : suspend () -> Unit {

    override suspend fun invoke() {
        dao.swapPriorities(sha1, target)
    }
}
