/*
 * Receives location updates and logs the latitude and longitude of each non-null location,
 * ignoring a null result; it keeps no state.
 */
package com.landalin.axiata.iotapp.ble.fragments

import android.util.Log
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback: LocationCallback() {
    override fun onLocationResult(result: LocationResult?) {
        if (result == null) return
        for (info in result.locations) {
            info?.let {
                Log.d("BLEMyDeviceFragment", "location found::::" + it.latitude + "" + it.longitude)
            }
        }
    }
}
