/*
 * Carries the imei and tracker_type values, which Gson writes under the same JSON key names when
 * this geofence list request is serialized.
 */
package com.landalin.axiata.iotapp.model.geofence

import com.google.gson.annotations.SerializedName

data class GeofenceListRequestModel(
    @SerializedName("imei")
    val imei: String,

    @SerializedName("tracker_type")
    val tracker_type: String
) {
    /**
     * for printing
     */
    override fun toString(): String {
        return "GeofenceListRequestModel(imei=$imei, tracker_type=$tracker_type)"
    }
}
