package unnamed

/** Moves every torrent of the download queue one place back, freeing place 0. */
class SqlAction(kind: Byte) : (DbConnection) -> Int {

    override fun invoke(connection: DbConnection): Int =
        connection.prepare("UPDATE t_torrents SET queue_no = queue_no + 1 WHERE state = 1").use { it.executeUpdateDelete() }
}
