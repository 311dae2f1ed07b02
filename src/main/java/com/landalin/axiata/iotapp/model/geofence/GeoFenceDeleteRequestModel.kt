/*
 * Carries the imei, geo_id and tracker_type values, which Gson writes under the same JSON key
 * names when this geofence delete request is serialized.
 */
package com.landalin.axiata.iotapp.model.geofence

import com.google.gson.annotations.SerializedName

data class GeoFenceDeleteRequestModel(
    @SerializedName("imei")
    val imei: String,
    @SerializedName("geo_id")
    val geo_id: Int,
    @SerializedName("tracker_type")
    val tracker_type: String
) {
    /**
     * for printing
     */
    override fun toString(): String {
        return "GeoFenceDeleteRequestModel(imei=$imei, geo_id=$geo_id, tracker_type=$tracker_type)"
    }
}
