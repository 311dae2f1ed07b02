package com.landalin.axiata.iotapp.geofence.geofencedetails

import androidx.lifecycle.l0_2

class GeoFenceDetailsDefaults : l0_2() {
  companion object {
    /**
     * As a compile-time constant, it is inlined at every use site.
     */
    const val defaultValue = 0
  }
}
