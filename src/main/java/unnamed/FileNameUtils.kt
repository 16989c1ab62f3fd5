package unnamed

/** File names made from torrent names. */
object FileNameUtils {
    private val FORBIDDEN = Regex("[\\\\/:*?\"<>|\\u0000-\\u001f]")

    /** Replaces the characters file systems refuse in a name with '_'. */
    @JvmStatic
    fun sanitize(name: String): String = name.replace(FORBIDDEN, "_")
}
