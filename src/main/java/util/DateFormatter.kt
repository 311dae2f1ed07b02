package util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Turns the backend's time stamps into the texts the screens show.
 */
object DateFormatter {
    private const val SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /** "2021-05-10 14:30:00" gives "10 May 2021, 02:30 PM"; text in another form comes back unchanged. */
    @JvmStatic
    fun formatDateTime(dateTime: String?): String {
        if (dateTime.isNullOrEmpty()) return ""
        return try {
            val date = SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(dateTime) ?: return dateTime
            SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(date)
        } catch (e: ParseException) {
            dateTime
        }
    }

    /** A gas history time, sent in UTC as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", as local "hh:mm a". */
    @JvmStatic
    fun formatHistoryTime(time: String): String {
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return SimpleDateFormat("hh:mm a", Locale.US).format(utc.parse(time)!!)
    }

    /** A live gas reading's local time, "yyyy-MM-dd HH:mm:ss.SSS", as "hh:mm a". */
    @JvmStatic
    fun formatTime(time: String): String {
        val local = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
        return SimpleDateFormat("hh:mm a", Locale.US).format(local.parse(time)!!)
    }
}
