package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.landalin.axiata.iotapp.getDeviceIconResByCategory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Turns the backend's time stamps into the texts the screens show. The tracker screens send and
 * show the API's "yyyy-MM-dd HH:mm:ss.SSS" and the display form "dd-MMM-yyyy hh:mm a".
 */
object DateFormatter {
    private const val SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss"
    private const val API_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
    private const val DISPLAY_FORMAT = "dd-MMM-yyyy hh:mm a"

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

    /** A tracker's "yyyy-MM-dd HH:mm:ss" report time for display. */
    fun formatLocationTime(time: String): String = convertDate(time, "yyyy-MM-dd HH:mm:ss", DISPLAY_FORMAT)

    /** The map marker of a device category. */
    fun categoryIcon(category: String, context: Context): BitmapDescriptor = marker.getDeviceMarkerIcon(category, context)

    /**
     * The category's marker, tinted by state: green while moving, amber with the ignition on, grey
     * with it off (no tint when neither is known).
     */
    fun markerIcon(category: String, context: Context, selected: Boolean, ignition: Boolean?, motion: Boolean?): BitmapDescriptor {
        val tint = when {
            motion == true -> Color.rgb(46, 204, 113)
            ignition == true -> Color.rgb(241, 196, 15)
            ignition == false -> Color.GRAY
            else -> null
        } ?: return categoryIcon(category, context)
        val drawable = ContextCompat.getDrawable(context, category.getDeviceIconResByCategory())!!.mutate()
        drawable.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
