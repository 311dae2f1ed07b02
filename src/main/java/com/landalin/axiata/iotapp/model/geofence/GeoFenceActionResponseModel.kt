/*
 * Gson target for a geofence action reply: a numeric code and a boolean message.
 */
package com.landalin.axiata.iotapp.model.geofence

import com.google.gson.annotations.SerializedName

data class GeoFenceActionResponseModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: Boolean
)
