package unnamed

import com.rometools.rome.io.SyndFeedInput
import com.rometools.rome.io.XmlReader
import com.welvano.flud.database.FludDatabase
import com.welvano.libtorrent.FeedItem
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads one feed (RSS items or Atom entries), stores when it was read and hands its items to the
 * service, which adds the ones to auto-download; the items are kept in t_feed_entries. kind changes
 * nothing.
 */
class FeedUpdateTask(
    private val manager: FeedManager,
    private val feed: FeedListItem,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val service = manager.service ?: return
        val connection = URL(feed.link).openConnection() as HttpURLConnection
        connection.connectTimeout = 30_000
        connection.readTimeout = 30_000
        val entries = try {
            connection.inputStream.use { parse(it) }
        } finally {
            connection.disconnect()
        }
        val items = entries.map { entry ->
            FeedItem().apply {
                title = entry.title
                link = entry.link
            }
        }
        FludDatabase.getInstance(service).feedEntryDao().insertAll(entries)
        val now = Date()
        feed.lastUpdated = now
        manager.feedDao.getFeedByLink(feed.link)?.let { manager.feedDao.update(it.copy(lastUpdated = now)) }
        service.onFeedUpdated(feed.link, FeedContent(items))
    }

    /** An item's link is its enclosure (where torrent feeds put the .torrent or magnet link), else its link. */
    private fun parse(input: InputStream): List<FeedItemRow> {
        val syndFeed = SyndFeedInput().build(XmlReader(input))
        val items = ArrayList<FeedItemRow>()
        for (entry in syndFeed.entries) {
            val link = entry.enclosures.firstOrNull()?.url ?: entry.link?.trim()
            items.add(FeedItemRow(feed.id, entry.title?.trim(), link, entry.uri ?: link, entry.publishedDate, entry.updatedDate, null))
        }
        return items
    }
}
