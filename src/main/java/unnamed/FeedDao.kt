/*
 * Reads and writes t_feeds rows through DatabaseCalls.runSuspending, preparing one statement per
 * call and closing it with use. Writes share bindFeed, which fills parameters 1 to 8 in the column
 * order of the insert and the update; update and delete then bind the id to find the row. Reads
 * share readFeeds, which maps every row of a query to a Feed. It turns NULL columns into null and
 * integer flags into booleans, and passes dates through converters.
 */
package unnamed

import com.welvano.flud.database.FludDatabase

/** The feeds of t_feeds; a second feed with the same link fails with SQLiteConstraintException. */
class FeedDao(val database: FludDatabase) {
    /**
     * Turns lastUpdated to and from the text stored in last_updated.
     */
    val converters = Converters(21.toByte())

    suspend fun getAll(): Array<Feed> =
        DatabaseCalls.runSuspending(database, true, false) { readFeeds(it, "SELECT * FROM t_feeds", null).toTypedArray() }

    /**
     * LIMIT 1 keeps at most one row; the result is null when no feed has the link.
     */
    suspend fun getFeedByLink(link: String): Feed? =
        DatabaseCalls.runSuspending(database, true, false) { readFeeds(it, "SELECT * FROM t_feeds WHERE feed_link = ? LIMIT 1", link).firstOrNull() }

    /** Returns the new feed's id. */
    suspend fun insert(feed: Feed): Long = DatabaseCalls.runSuspending(database, false, true) { connection ->
        connection.prepare(
            "INSERT OR ABORT INTO `t_feeds` (`feed_name`,`feed_link`,`feed_auto_download`,`feed_regex`,`feed_auto_d_path`,`_id`,`last_updated`,`migratedFromLibtorrent`) VALUES (?,?,?,?,?,?,?,?)"
        ).use { statement ->
            bindFeed(statement, feed)
            statement.executeInsert()
        }
    }

    /** Writes the feed over its row, found by id; returns the rows changed. */
    suspend fun update(feed: Feed): Int = DatabaseCalls.runSuspending(database, false, true) { connection ->
        connection.prepare(
            "UPDATE OR ABORT `t_feeds` SET `feed_name` = ?,`feed_link` = ?,`feed_auto_download` = ?,`feed_regex` = ?,`feed_auto_d_path` = ?,`_id` = ?,`last_updated` = ?,`migratedFromLibtorrent` = ? WHERE `_id` = ?"
        ).use { statement ->
            bindFeed(statement, feed)
            // Parameter 9 is the WHERE id; a null id binds NULL, which equals no row, so nothing
            // changes and 0 is returned.
            bindLongOrNull(statement, 9, feed.id)
            statement.executeUpdateDelete()
        }
    }

    /** Deletes the feed's row, and with it the feed's entries; returns the rows deleted. */
    suspend fun delete(feed: Feed): Int = DatabaseCalls.runSuspending(database, false, true) { connection ->
        connection.prepare("DELETE FROM `t_feeds` WHERE `_id` = ?").use { statement ->
            bindLongOrNull(statement, 1, feed.id)
            // As in update, a null id deletes nothing and returns 0.
            statement.executeUpdateDelete()
        }
    }

    private fun bindFeed(statement: Statement, feed: Feed) {
        bindTextOrNull(statement, 1, feed.name)
        statement.bindText(2, feed.link)
        // true becomes 1 and false 0, while null stays NULL; readFeeds reads any non-zero value
        // back as true.
        bindLongOrNull(statement, 3, feed.autoDownload?.let { if (it) 1L else 0L })
        bindTextOrNull(statement, 4, feed.filter)
        bindTextOrNull(statement, 5, feed.savePath)
        bindLongOrNull(statement, 6, feed.id)
        bindTextOrNull(statement, 7, converters.fromDate(feed.lastUpdated))
        // migratedFromLibtorrent is never null, so it is always bound as 0 or 1.
        statement.bindLong(8, if (feed.migratedFromLibtorrent) 1L else 0L)
    }

    /**
     * link is bound only when given: getAll passes null, as its query has no parameter.
     */
    private fun readFeeds(connection: DbConnection, sql: String, link: String?): List<Feed> =
        connection.prepare(sql).use { statement ->
            if (link != null) statement.bindText(1, link)
            // Column indexes are looked up by name once, so SELECT * may return columns in any
            // order; a missing column throws.
            val name = Statement.getColumnIndexOrThrow(statement, "feed_name")
            val feedLink = Statement.getColumnIndexOrThrow(statement, "feed_link")
            val autoDownload = Statement.getColumnIndexOrThrow(statement, "feed_auto_download")
            val filter = Statement.getColumnIndexOrThrow(statement, "feed_regex")
            val savePath = Statement.getColumnIndexOrThrow(statement, "feed_auto_d_path")
            val id = Statement.getColumnIndexOrThrow(statement, "_id")
            val lastUpdated = Statement.getColumnIndexOrThrow(statement, "last_updated")
            val migrated = Statement.getColumnIndexOrThrow(statement, "migratedFromLibtorrent")
            val feeds = ArrayList<Feed>()
            while (statement.step()) {
                feeds.add(
                    Feed(
                        if (statement.isNull(name)) null else statement.getText(name),
                        statement.getText(feedLink),
                        if (statement.isNull(autoDownload)) null else statement.getLong(autoDownload) != 0L,
                        if (statement.isNull(filter)) null else statement.getText(filter),
                        if (statement.isNull(savePath)) null else statement.getText(savePath),
                        if (statement.isNull(id)) null else statement.getLong(id),
                        converters.toDate(if (statement.isNull(lastUpdated)) null else statement.getText(lastUpdated)),
                        statement.getLong(migrated) != 0L,
                    )
                )
            }
            // Empty when the query matches no rows.
            feeds
        }
}
