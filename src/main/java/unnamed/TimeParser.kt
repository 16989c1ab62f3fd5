package unnamed

/** Reads the stored schedule times, "H:M" text such as "07:30". */
object TimeParser {

    @JvmStatic
    fun getHour(time: String): Int = time.split(":")[0].toInt()

    @JvmStatic
    fun getMinute(time: String): Int = time.split(":")[1].toInt()
}
