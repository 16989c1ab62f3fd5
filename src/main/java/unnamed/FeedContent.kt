package unnamed

import com.welvano.libtorrent.FeedItem

/** A feed as FeedUpdateTask read it: its items, in the order the feed lists them. */
class FeedContent(@JvmField val items: List<FeedItem>)
