package unnamed

/** Links found in feed items. */
object FeedLinks {
    /** Drops the white space feeds often leave around a link, and turns an escaped &amp; back into &. */
    @JvmStatic
    fun normalize(link: String): String = link.trim().replace("&amp;", "&")
}
