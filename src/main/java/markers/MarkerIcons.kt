@file:JvmName("MarkerIcons")

package markers

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.landalin.axiata.iotapp.getDeviceIconResByCategory

/** The map marker of a tracker: the icon of its device category. */
fun getMarkerIcon(category: String, context: Context): BitmapDescriptor =
    BitmapDescriptorFactory.fromResource(category.getDeviceIconResByCategory())
