package unnamed

/** The body of TorrentDao.setTorrentState, run in its transaction. */
class StateTransaction(val state: Byte, val dao: TorrentDao, val sha1: String) : suspend () -> Unit {

    override suspend fun invoke() {
        dao.markRemoved(sha1, state)
    }
}
