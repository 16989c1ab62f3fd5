/*
 * Stores feed items in t_feed_entries and reads or removes them per feed, each call running its
 * SQL inside one DatabaseCalls.runSuspending call. Rows are bound into prepared statements and
 * read back into FeedItemRow. Both dates cross the boundary only as text from converters, so the
 * SQL date comparison works on that text.
 */
package unnamed

import com.welvano.flud.database.FludDatabase
import java.util.Date

/** The items of the feeds (t_feed_entries); an item already stored (same uri) is kept as it is. */
class FeedEntryDao(val database: FludDatabase) {
    /**
     * The one converter shared by every method here, turning dates into and out of the stored
     * text.
     */
    val converters = Converters(21.toByte())

    /**
     * Each entry gets its own prepared statement, which use closes after its single insert; an
     * empty list executes nothing.
     */
    suspend fun insertAll(entries: List<FeedItemRow>) = DatabaseCalls.runSuspending(database, false, true) { connection ->
        for (entry in entries) {
            // OR IGNORE makes SQLite skip a row that breaks a table constraint instead of failing,
            // so the remaining entries are still inserted.
            connection.prepare(
                "INSERT OR IGNORE INTO `t_feed_entries` (`feed_id`,`title`,`link`,`uri`,`entry_published_date`,`entry_updated_date`,`_id`) VALUES (?,?,?,?,?,?,?)"
            ).use { statement ->
                statement.bindLong(1, entry.feedId)
                bindTextOrNull(statement, 2, entry.title)
                bindTextOrNull(statement, 3, entry.link)
                bindTextOrNull(statement, 4, entry.uri)
                bindTextOrNull(statement, 5, converters.fromDate(entry.publishedDate))
                bindTextOrNull(statement, 6, converters.fromDate(entry.updatedDate))
                // FeedUpdateTask.parse builds every row with id null, so such rows carry no id of
                // their own.
                bindLongOrNull(statement, 7, entry.id)
                statement.executeInsert()
            }
        }
    }

    /** The feed's items, newest row first. */
    suspend fun getEntries(feedId: Long): List<FeedItemRow> = DatabaseCalls.runSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM t_feed_entries WHERE feed_id = ? ORDER BY _id DESC").use { statement ->
            statement.bindLong(1, feedId)
            // Column positions are looked up once, before stepping, and reused for every row; a
            // missing column throws here instead of failing per row.
            val title = Statement.getColumnIndexOrThrow(statement, "title")
            val link = Statement.getColumnIndexOrThrow(statement, "link")
            val uri = Statement.getColumnIndexOrThrow(statement, "uri")
            val published = Statement.getColumnIndexOrThrow(statement, "entry_published_date")
            val updated = Statement.getColumnIndexOrThrow(statement, "entry_updated_date")
            val id = Statement.getColumnIndexOrThrow(statement, "_id")
            val entries = ArrayList<FeedItemRow>()
            // step moves to the next row until none is left; a feed with no rows yields an empty
            // list.
            while (statement.step()) {
                // feedId comes from the argument, not the column, since the WHERE clause already
                // fixes it.
                entries.add(
                    FeedItemRow(
                        feedId,
                        if (statement.isNull(title)) null else statement.getText(title),
                        if (statement.isNull(link)) null else statement.getText(link),
                        if (statement.isNull(uri)) null else statement.getText(uri),
                        converters.toDate(if (statement.isNull(published)) null else statement.getText(published)),
                        converters.toDate(if (statement.isNull(updated)) null else statement.getText(updated)),
                        statement.getLong(id),
                    )
                )
            }
            // Returned from use, and from there from runSuspending, as the result.
            entries
        }
    }

    /** Removes the feed's items published (else updated) before the given date; returns how many. */
    suspend fun deleteOlderThan(feedId: Long, date: Date): Int = DatabaseCalls.runSuspending(database, false, true) { connection ->
        connection.prepare(
            "DELETE FROM t_feed_entries WHERE feed_id = ? AND COALESCE(entry_published_date, entry_updated_date) < ?"
        ).use { statement ->
            statement.bindLong(1, feedId)
            // The converter's text must not be null for a set date, or the !! throws
            // NullPointerException. A row whose two dates are both NULL makes COALESCE NULL, so
            // the comparison is not true and the row stays.
            statement.bindText(2, converters.fromDate(date)!!)
            // The count of deleted rows becomes the method's result.
            statement.executeUpdateDelete()
        }
    }
}
