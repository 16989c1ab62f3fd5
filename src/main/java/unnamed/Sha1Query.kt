package unnamed

/** The torrent stored under sha1, or null. */
class Sha1Query(val sha1: String, val dao: TorrentDao, kind: Byte) : (DbConnection) -> TorrentEntity? {

    override fun invoke(connection: DbConnection): TorrentEntity? =
        readTorrents(connection, "SELECT * FROM t_torrents WHERE sha1 = ? LIMIT 1", listOf(sha1), dao).firstOrNull()
}
