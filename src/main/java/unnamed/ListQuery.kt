package unnamed

/** Runs a t_torrents query whose parameters are the given sha1s, in order. */
class ListQuery(val query: String, val sha1s: List<String>, val dao: TorrentDao, kind: Byte) : (DbConnection) -> List<TorrentEntity> {

    override fun invoke(connection: DbConnection): List<TorrentEntity> = readTorrents(connection, query, sha1s, dao)
}
