/*
 * Request body with the device's imei, tracker_type and geo_type_id; Gson serializes the GeoData
 * fence as the nested geo_data object.
 */
package com.landalin.axiata.iotapp.model.geofence

import com.google.gson.annotations.SerializedName

data class GeoFenceCreateRequestModel(
    @SerializedName("imei")
    val imei: String,
    @SerializedName("geo_type_id")
    val geo_type_id: Int,
    @SerializedName("geo_data")
    val geo_data: GeoData,
    @SerializedName("tracker_type")
    val tracker_type: String
)
