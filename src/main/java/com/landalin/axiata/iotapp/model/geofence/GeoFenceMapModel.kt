/*
 * Pairs a nullable Google Maps LatLng with a nullable radius, and both are var so callers can set
 * them after construction.
 */
package com.landalin.axiata.iotapp.model.geofence

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class GeoFenceMapModel(
    @SerializedName("latLng")
    var latLng: LatLng?,

    @SerializedName("radius")
    var radius: Double?
) {
    override fun toString(): String {
        return "GeoFenceMapModel(latLng=$latLng, radius=$radius)"
    }
}
