package com.landalin.axiata.iotapp.geofence.geofencedetails

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import callbacks.Action
import com.landalin.axiata.iotapp.lead.LeadCreateActivity

/**
 * activity must be the type that kind selects; otherwise run throws ClassCastException instead of
 * hiding the progress view.
 */
class IndexedActivityTask(val activity: AppCompatActivity, val kind: Int) : Action {
  // kind 0 targets the geofence details screen, any other kind the lead creation screen
  override fun run() {
    when (kind) {
      0 ->
          GeoFenceDetailsActivity.hideProgressView(activity as GeoFenceDetailsActivity)
      else -> (activity as LeadCreateActivity).binding.progressView.visibility = View.GONE
    }
  }
}
