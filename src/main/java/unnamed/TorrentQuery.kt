/*
 * Each kind runs one fixed SELECT through readTorrents, which prepares it, binds text values at
 * 1-based positions (index + 1) and maps each row to a TorrentEntity by column name.
 */
package unnamed

/**
 * Kind 0 gives the last torrent of the download queue (or null), kind 1 every torrent, kind 2 the
 * download queue; lists come in queue order.
 */
class TorrentQuery<R>(val dao: TorrentDao, val kind: Byte) : (DbConnection) -> R {

    /**
     * kind 0 yields one TorrentEntity or null, the others a List, so the caller's R must match its
     * kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: DbConnection): R = when (kind.toInt()) {
        // Among queued rows (state 1) the highest queue_no comes first and LIMIT 1 keeps it, so
        // with queue_no 0, 1, 2 the row with 2 is returned; with no queued rows firstOrNull gives
        // null.
        0 -> readTorrents(connection, "SELECT * FROM t_torrents WHERE state = 1 ORDER BY queue_no DESC LIMIT 1", emptyList(), dao).firstOrNull()
        // Finished rows (queue_no -1) sort ahead of queued ones, and in SQLite NULL queue_no
        // values come before both.
        1 -> readTorrents(connection, "SELECT * FROM t_torrents ORDER BY queue_no ASC", emptyList(), dao)
        else -> readTorrents(connection, "SELECT * FROM t_torrents WHERE state = 1 ORDER BY queue_no ASC", emptyList(), dao)
    } as R
}

/** Runs a t_torrents query with the text values bound in order and reads every row. */
internal fun readTorrents(connection: DbConnection, sql: String, values: List<String>, dao: TorrentDao): List<TorrentEntity> =
    connection.prepare(sql).use { statement ->
        values.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
        // Positions are found once; a column missing from the result throws here, before any row
        // is read.
        val name = Statement.getColumnIndexOrThrow(statement, "name")
        val state = Statement.getColumnIndexOrThrow(statement, "state")
        val isPaused = Statement.getColumnIndexOrThrow(statement, "isPaused")
        val filepath = Statement.getColumnIndexOrThrow(statement, "filepath")
        val savepath = Statement.getColumnIndexOrThrow(statement, "savepath")
        val sha1 = Statement.getColumnIndexOrThrow(statement, "sha1")
        val added = Statement.getColumnIndexOrThrow(statement, "a_timestamp")
        val finished = Statement.getColumnIndexOrThrow(statement, "f_timestamp")
        val queueNo = Statement.getColumnIndexOrThrow(statement, "queue_no")
        val firstLast = Statement.getColumnIndexOrThrow(statement, "firstAndLastPiecesFirst")
        val limits = Statement.getColumnIndexOrThrow(statement, "seeding_limits_override")
        val id = Statement.getColumnIndexOrThrow(statement, "_id")
        val torrents = ArrayList<TorrentEntity>()
        // step returns false after the last row, so an empty result gives an empty list.
        while (statement.step()) {
            val torrent = TorrentEntity(
                statement.getText(name),
                if (statement.isNull(state)) null else statement.getLong(state).toByte(),
                if (statement.isNull(isPaused)) null else statement.getLong(isPaused) != 0L,
                statement.getText(filepath),
                statement.getText(savepath),
                statement.getText(sha1),
                dao.converters.toDate(if (statement.isNull(added)) null else statement.getText(added)),
                dao.converters.toDate(if (statement.isNull(finished)) null else statement.getText(finished)),
                if (statement.isNull(queueNo)) null else statement.getLong(queueNo).toInt(),
                statement.getLong(firstLast) != 0L,
                SeedingLimitsParser.parse(if (statement.isNull(limits)) null else statement.getBlob(limits)),
            )
            // id is not a constructor argument, so it is set after construction.
            torrent.id = if (statement.isNull(id)) null else statement.getLong(id)
            torrents.add(torrent)
        }
        torrents
    }
