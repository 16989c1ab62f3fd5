package unnamed

/** Deletes the torrent stored under sha1; gives the rows deleted. */
class Sha1Statement(val sha1: String, kind: Byte) : (DbConnection) -> Int {

    override fun invoke(connection: DbConnection): Int =
        connection.prepare("DELETE FROM t_torrents WHERE sha1 = ?").use { statement ->
            statement.bindText(1, sha1)
            statement.executeUpdateDelete()
        }
}
