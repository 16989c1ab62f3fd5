package unnamed

import java.util.Date

/** A feed as FeedManager keeps it in memory: its row id, its link and when it was last read. */
class FeedListItem(
    @JvmField val id: Long,
    @JvmField val link: String,
    @JvmField var lastUpdated: Date?,
)
