package unnamed

import java.util.Date

/**
 * One row of t_feeds: an RSS or Atom feed by its link. With autoDownload, the service adds the
 * items whose titles match filter (a regular expression) to savePath.
 */
data class Feed(
    val name: String?,
    val link: String,
    val autoDownload: Boolean?,
    val filter: String?,
    val savePath: String?,
    val id: Long?,
    val lastUpdated: Date?,
    val migratedFromLibtorrent: Boolean,
)
