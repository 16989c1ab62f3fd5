package unnamed

/** Names read from magnet links (dn): surrounding white space is dropped. */
object NameFormatter {
    @JvmStatic
    fun format(name: String): String = name.trim()
}
