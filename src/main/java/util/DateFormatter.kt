package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date texts as the tracker screens send and show them: the API's "yyyy-MM-dd HH:mm:ss.SSS" and
 * the display form "dd-MMM-yyyy hh:mm a".
 */
object DateFormatter {
    private const val API_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
    private const val DISPLAY_FORMAT = "dd-MMM-yyyy hh:mm a"

    /** Re-writes date from one pattern into another; text that does not parse comes back as it is. */
    fun convertDate(date: String, fromFormat: String, toFormat: String): String = try {
        SimpleDateFormat(toFormat, Locale.getDefault()).format(SimpleDateFormat(fromFormat, Locale.getDefault()).parse(date)!!)
    } catch (e: Exception) {
        date
    }

    /** Now, in the API's format. */
    fun currentDate(): String = SimpleDateFormat(API_FORMAT, Locale.getDefault()).format(Date())

    /** The end of today, in the API's format. */
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()) + " 23:59:59.000"

    /** An API date for display. */
    fun formatDate(date: String): String = convertDate(date, API_FORMAT, DISPLAY_FORMAT)
}
