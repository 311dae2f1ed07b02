package util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Turns the backend's "yyyy-MM-dd HH:mm:ss" time stamps into the text the screens show.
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
}
