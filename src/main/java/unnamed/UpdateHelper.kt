package unnamed

/** Writes a torrent over its t_torrents row, found by id. */
class UpdateHelper(val dao: TorrentDao, kind: Byte) {

    /** Returns the number of rows changed: 0 when no row has the torrent's id. */
    fun update(connection: DbConnection, torrent: TorrentEntity): Int =
        connection.prepare(
            "UPDATE OR ABORT `t_torrents` SET `name` = ?,`state` = ?,`isPaused` = ?,`filepath` = ?,`savepath` = ?,`sha1` = ?,`a_timestamp` = ?,`f_timestamp` = ?,`queue_no` = ?,`firstAndLastPiecesFirst` = ?,`seeding_limits_override` = ?,`_id` = ? WHERE `_id` = ?"
        ).use { statement ->
            bindTorrent(statement, torrent, dao)
            bindLongOrNull(statement, 13, torrent.id)
            statement.executeUpdateDelete()
        }
}
