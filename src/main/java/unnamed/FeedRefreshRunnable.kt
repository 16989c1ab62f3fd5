package unnamed

import androidx.preference.PreferenceManager
import com.welvano.flud.TorrentDownloaderService

/**
 * The service's periodic feed jobs. Kind 6 reads every feed again; kind 7 removes the feeds' old
 * items and marks the cleaning as done now (last_feed_cleaned), which the next start schedules from.
 */
class FeedRefreshRunnable(private val kind: Int) : Runnable {
    override fun run() {
        val manager = TorrentDownloaderService.broadcastManager ?: return
        when (kind) {
            6 -> for (feed in manager.feeds) {
                manager.launchTask("update feed " + feed.id, FeedUpdateTask(manager, feed, null, 1))
            }
            else -> manager.service?.let {
                for (position in manager.feeds.indices) {
                    it.cleanFeed(position)
                }
                PreferenceManager.getDefaultSharedPreferences(it).edit()
                    .putLong("last_feed_cleaned", System.currentTimeMillis()).apply()
            }
        }
    }
}
