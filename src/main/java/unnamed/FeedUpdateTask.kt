package unnamed

import android.util.Xml
import com.welvano.libtorrent.FeedItem
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one feed (RSS items or Atom entries), stores when it was read and hands its items to the
 * service, which adds the ones to auto-download. kind changes nothing.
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
        val items = try {
            connection.inputStream.use { parse(it) }
        } finally {
            connection.disconnect()
        }
        val now = Date()
        feed.lastUpdated = now
        manager.feedDao.getFeedByLink(feed.link)?.let { manager.feedDao.update(it.copy(lastUpdated = now)) }
        service.onFeedUpdated(feed.link, FeedContent(items))
    }

    /** An item's link is its enclosure (where torrent feeds put the .torrent or magnet link), else its link. */
    private fun parse(input: InputStream): List<FeedItem> {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(input, null)
        val items = ArrayList<FeedItem>()
        var item: FeedItem? = null
        var enclosure: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> when (parser.name) {
                    "item", "entry" -> {
                        item = FeedItem()
                        enclosure = null
                    }
                    "title" -> item?.title = parser.nextText().trim()
                    "enclosure" -> if (item != null) enclosure = parser.getAttributeValue(null, "url")
                    "link" -> if (item != null) {
                        val href = parser.getAttributeValue(null, "href")
                        if (href != null) item.link = href else item.link = parser.nextText().trim()
                    }
                }
                XmlPullParser.END_TAG -> if ((parser.name == "item" || parser.name == "entry") && item != null) {
                    if (enclosure != null) item.link = enclosure
                    items.add(item)
                    item = null
                }
            }
        }
        return items
    }
}
