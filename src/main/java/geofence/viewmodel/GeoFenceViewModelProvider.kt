/*
 * Gets the geofence details view model from a ViewModelProvider scoped to the given activity, so
 * every read of viewModel returns the same instance while that activity's store lives.
 */
package geofence.viewmodel

import androidx.lifecycle.ViewModelProvider

import com.landalin.axiata.iotapp.geofence.geofencedetails.GeoFenceDetailsActivity
import com.landalin.axiata.iotapp.geofence.geofencedetails.GeoFenceDetailsDefaults

class GeoFenceViewModelProvider(private val activity: GeoFenceDetailsActivity) {
    val viewModel: GeoFenceDetailsDefaults
        get() = ViewModelProvider(activity).get(GeoFenceDetailsDefaults::class.java)
}
