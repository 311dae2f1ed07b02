/*
 * Gson fills this reply from the JSON keys code and message, where message is a nested
 * GeoFenceCreateResponseMessage object whose own toString supplies the printed message part.
 */
package com.landalin.axiata.iotapp.model.geofence

import com.google.gson.annotations.SerializedName

data class GeoFenceCreateResponseModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: GeoFenceCreateResponseMessage
) {
    /**
     * for printing
     */
    override fun toString(): String {
        return "GeoFenceCreateResponseModel(code=$code, message=$message)"
    }
}
