package com.landalin.axiata.iotapp.geofence.geofencedetails

import android.view.View
import com.landalin.axiata.iotapp.trackerDevice.TrackerInfoDialog

/**
 * target must be the type that kind selects; otherwise the cast throws ClassCastException on
 * click.
 */
class IndexedClickListener(val target: Any, val kind: Int) : View.OnClickListener {
  // kind 0 targets the geofence details screen, any other kind the tracker dialog
  override fun onClick(view: View?) {
    when (kind) {
      0 -> (target as GeoFenceDetailsActivity).assignOrDeAssignGeoFence()
      else -> (target as TrackerInfoDialog).dismiss()
    }
  }
}
