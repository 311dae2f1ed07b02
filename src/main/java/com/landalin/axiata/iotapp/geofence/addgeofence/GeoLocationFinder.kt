/*
 * Finds the device location once and hands it to a LocationCallback. findLocation checks which
 * providers are enabled and whether a location permission is granted. It then reports the newest
 * last known fix right away. If there is none, it registers a listener on each enabled provider,
 * and the first update from either one is reported and removes both listeners. The LocationManager
 * is created on the first call and reused, and stopUpdates cancels a pending wait.
 */
package com.landalin.axiata.iotapp.geofence.addgeofence

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.landalin.axiata.iotapp.R

class GeoLocationFinder {
    /**
     * Replaced on every findLocation call, and the listeners read it when an update arrives, so a
     * later call sends a pending fix to the new callback.
     */
    var callback: LocationCallback? = null
    private var locationManager: LocationManager? = null
    /**
     * If isProviderEnabled throws, these flags keep their previous value, which is false before
     * the first successful check.
     */
    private var gpsEnabled = false
    private var networkEnabled = false
    private var networkLocation: Location? = null
    private var gpsLocation: Location? = null
    private val gpsListener = GpsListener()
    private val networkListener = NetworkListener()

    // Reports the newest last known fix, otherwise waits for the first update from any enabled provider.
    fun findLocation(context: Context, callback: LocationCallback?): Boolean {
        this.callback = callback
        if (locationManager == null) locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            networkEnabled =
                locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A false result means no callback method was called.
        if (!gpsEnabled && !networkEnabled) return false
        // Either fine or coarse permission is enough; only when both are denied does the method
        // return false.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) return false
        gpsLocation = if (gpsEnabled)
            locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER) else null
        networkLocation = if (networkEnabled)
            locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) else null
        if (gpsLocation != null && networkLocation != null) {
            // The newer fix wins by timestamp, and a tie goes to the network fix because the
            // comparison is strict; for example, gps time 1000 and network time 1500 reports the
            // network fix.
            if (gpsLocation!!.time > networkLocation!!.time)
                this.callback!!.onLocationFound(gpsLocation)
            else
                this.callback!!.onLocationFound(networkLocation)
            return true
        } else if (gpsLocation != null) {
            this.callback!!.onLocationFound(gpsLocation)
            return true
        } else if (networkLocation != null) {
            this.callback!!.onLocationFound(networkLocation)
            return true
        }
        context.getString(R.string.could_not_determine_current_location)
        // Tells the callback that a live fix is being waited for before any listener is
        // registered.
        this.callback!!.setAvailable(true)
        if (gpsEnabled) {
            // Zero minimum time and distance ask for the first update as soon as possible; the
            // listener removes itself after one fix.
            locationManager!!.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0,
                0f,
                gpsListener
            )
        }
        if (networkEnabled) {
            locationManager!!.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                0,
                0f,
                networkListener
            )
        }
        // Here true means waiting, not found: the location arrives later through onLocationFound.
        return true
    }

    // Removes both listeners, for a screen that closes before a live fix arrives.
    fun stopUpdates() {
        // Does nothing if findLocation never created the manager.
        locationManager?.removeUpdates(gpsListener)
        locationManager?.removeUpdates(networkListener)
    }

    private inner class GpsListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            callback!!.onLocationFound(location)
            // Removing both listeners makes sure only the first fix from either provider is
            // reported.
            locationManager!!.removeUpdates(this)
            locationManager!!.removeUpdates(networkListener)
        }

        override fun onProviderDisabled(provider: String) {
            // Called when either provider is disabled, even if the other one may still deliver a
            // fix.
            callback!!.setAvailable(false)
        }

        override fun onProviderEnabled(provider: String) {}
        override fun onStatusChanged(
            provider: String,
            status: Int,
            extras: Bundle
        ) {
        }
    }

    private inner class NetworkListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            callback!!.onLocationFound(location)
            locationManager!!.removeUpdates(this)
            locationManager!!.removeUpdates(gpsListener)
        }

        override fun onProviderDisabled(provider: String) {
            callback!!.setAvailable(false)
        }

        override fun onProviderEnabled(provider: String) {}
        override fun onStatusChanged(
            provider: String,
            status: Int,
            extras: Bundle
        ) {
        }
    }

    interface LocationCallback {
        fun onLocationFound(location: Location?)
        fun setAvailable(available: Boolean)
    }
}
