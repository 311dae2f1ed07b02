package util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Turns the backend's time stamps into the short texts the screens show.
 */
object DateFormatter {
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
