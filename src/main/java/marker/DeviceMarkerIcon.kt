/*
 * Loads a device category's drawable and draws it, at its own size, into an ARGB bitmap that the
 * map can use as a marker icon.
 */
package marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.landalin.axiata.iotapp.getDeviceIconResByCategory

/**
 * The map marker for a device: its category's icon drawn into a bitmap.
 */
fun getDeviceMarkerIcon(category: String, context: Context): BitmapDescriptor {
    val drawable = ContextCompat.getDrawable(context, category.getDeviceIconResByCategory())!!
    // Drawables with no intrinsic size report -1. Coercing to 1 keeps createBitmap from rejecting
    // the size, so such a drawable gives a 1x1 bitmap.
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    drawable.setBounds(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
