package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes a feed the service has dropped from its list: its t_feeds row, and with it (cascade) its
 * items. kind changes nothing.
 */
class FeedRemovalTask(
    private val manager: FeedManager,
    private val feed: FeedListItem,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.feedDao.getFeedByLink(feed.link)?.let { manager.feedDao.delete(it) }
    }
}
