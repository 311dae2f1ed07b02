/*
 * Gson fills a color string and a speedLimit number from the JSON keys color and speedLimit, and
 * here speedLimit is a Double while GeoFenceModel keeps SPEEDLIMIT as a String.
 */
package com.landalin.axiata.iotapp.model.geofence

import com.google.gson.annotations.SerializedName

data class GeoFenceResponseAtrribute(
    @SerializedName("color")
    val color: String,
    @SerializedName("speedLimit")
    val speedLimit: Double
) {
    /**
     * for printing
     */
    override fun toString(): String {
        return "GeoFenceResponseAtrribute(color=$color, speedLimit=$speedLimit)"
    }
}
