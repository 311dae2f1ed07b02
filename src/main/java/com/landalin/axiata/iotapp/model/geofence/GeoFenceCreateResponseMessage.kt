/*
 * Gson target for a created geofence: the GeoData fields plus an id, using the same JSON keys and
 * the same GeoFenceResponseAtrribute type for attributes.
 */
package com.landalin.axiata.iotapp.model.geofence

import com.google.gson.annotations.SerializedName

data class GeoFenceCreateResponseMessage(
    @SerializedName("id")
    val id: Int,
    @SerializedName("attributes")
    val attributes: GeoFenceResponseAtrribute,
    @SerializedName("calendarId")
    val calendarId: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("area")
    val area: String
)
