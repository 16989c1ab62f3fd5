package unnamed

/** Kind 0 updates the torrent's row (giving the rows changed), kind 1 inserts it (giving the new id). */
class TorrentWrite<R>(val dao: TorrentDao, val torrent: TorrentEntity, val kind: Byte) : (DbConnection) -> R {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: DbConnection): R = when (kind.toInt()) {
        0 -> dao.updateHelper.update(connection, torrent)
        else -> dao.queryHelper.insert(connection, torrent)
    } as R
}
