package unnamed

import com.welvano.flud.exceptions.ValidationException
import com.welvano.flud.models.PeerAddress

/** Peers typed one per line (or separated by commas or spaces): "1.2.3.4:6881" or "[2001:db8::1]:6881". */
object PeerAddressParser {
    private val IPV4 = Regex("""^(\d{1,3})\.(\d{1,3})\.(\d{1,3})\.(\d{1,3}):(\d{1,5})$""")
    private val IPV6 = Regex("""^\[([0-9a-fA-F:.]+)]:(\d{1,5})$""")

    /** Every address in [text]; an empty text gives none, and any entry that is not an address throws. */
    @JvmStatic
    @Throws(ValidationException::class)
    fun parse(text: String): Array<PeerAddress> =
        text.split('\n', ',', ' ', '\t').map { it.trim() }.filter { it.isNotEmpty() }.map { entry ->
            val v4 = IPV4.matchEntire(entry)
            val v6 = IPV6.matchEntire(entry)
            val (ip, port) = when {
                v4 != null && (1..4).all { v4.groupValues[it].toInt() <= 255 } ->
                    entry.substringBeforeLast(':') to v4.groupValues[5].toInt()
                v6 != null && v6.groupValues[1].count { it == ':' } >= 2 -> v6.groupValues[1] to v6.groupValues[2].toInt()
                else -> throw ValidationException(entry)
            }
            if (port !in 1..65535) throw ValidationException(entry)
            PeerAddress(ip, port)
        }.toTypedArray()
}
