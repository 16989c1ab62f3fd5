package unnamed

import java.util.Date

/**
 * One row of t_feed_entries: an item of the feed feedId, known by its uri (the entry's id, else
 * its link), with the link to download.
 */
data class FeedItemRow(
    val feedId: Long,
    val title: String?,
    val link: String?,
    val uri: String?,
    val publishedDate: Date?,
    val updatedDate: Date?,
    val id: Long?,
)
