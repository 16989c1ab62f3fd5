package unnamed

/** Inserts t_torrents rows; a second row with the same sha1 fails with SQLiteConstraintException. */
class QueryHelper(val dao: TorrentDao, kind: Byte) {

    /** Returns the new row's id. */
    fun insert(connection: DbConnection, torrent: TorrentEntity): Long =
        connection.prepare(
            "INSERT OR ABORT INTO `t_torrents` (`name`,`state`,`isPaused`,`filepath`,`savepath`,`sha1`,`a_timestamp`,`f_timestamp`,`queue_no`,`firstAndLastPiecesFirst`,`seeding_limits_override`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        ).use { statement ->
            bindTorrent(statement, torrent, dao)
            statement.executeInsert()
        }
}

/** Binds the twelve columns of t_torrents, in table order, to the parameters 1 to 12. */
internal fun bindTorrent(statement: Statement, torrent: TorrentEntity, dao: TorrentDao) {
    statement.bindText(1, torrent.name)
    bindLongOrNull(statement, 2, torrent.state?.toLong())
    bindLongOrNull(statement, 3, torrent.isPaused?.let { if (it) 1L else 0L })
    statement.bindText(4, torrent.source)
    statement.bindText(5, torrent.savePath)
    statement.bindText(6, torrent.sha1)
    bindTextOrNull(statement, 7, dao.converters.fromDate(torrent.addedDate))
    bindTextOrNull(statement, 8, dao.converters.fromDate(torrent.completedDate))
    bindLongOrNull(statement, 9, torrent.queueNo?.toLong())
    statement.bindLong(10, if (torrent.firstAndLastPiecesFirst) 1L else 0L)
    val limits = dao.seedingLimitsParser.toBytes(torrent.seedingLimits)
    if (limits == null) statement.bindNull(11) else statement.bindBlob(11, limits)
    bindLongOrNull(statement, 12, torrent.id)
}

internal fun bindLongOrNull(statement: Statement, index: Int, value: Long?) {
    if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
}

internal fun bindTextOrNull(statement: Statement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindText(index, value)
}
