/*
 * Gson reads the JSON keys code and message, where message must be an array, which becomes a list
 * of GeoFenceModel entries.
 */
package com.landalin.axiata.iotapp.model.geofence

import com.google.gson.annotations.SerializedName

data class GeoFenceListResponseModel(

    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: List<GeoFenceModel>
) {
    /**
     * for printing
     */
    override fun toString(): String {
        // Printing the list calls toString on each GeoFenceModel, so the output grows with the
        // number of entries.
        return "GeoFenceListResponseModel(code=$code, message=$message)"
    }
}
