/*
 * Request body naming a device (imei, device_id, tracker_type) and a geofence geo_id; Gson writes
 * these snake_case keys.
 */
package com.landalin.axiata.iotapp.model.geofence

import com.google.gson.annotations.SerializedName

data class GeoFenceAssignRequestModel(
    @SerializedName("imei")
    val imei: String,
    @SerializedName("device_id")
    val device_id: Int,
    @SerializedName("geo_id")
    val geo_id: Int,
    @SerializedName("tracker_type")
    val tracker_type: String
)
