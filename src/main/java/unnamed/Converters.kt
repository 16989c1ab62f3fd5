package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates of the database, kept as ISO 8601 text in UTC with milliseconds (a_timestamp, f_timestamp, last_updated). */
class Converters(kind: Byte) {

    fun toDate(value: String?): Date? = value?.let { format().parse(it) }

    fun fromDate(date: Date?): String? = date?.let { format().format(it) }

    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
