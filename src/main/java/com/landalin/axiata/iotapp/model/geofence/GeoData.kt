/*
 * Holds the geofence body that is nested as geo_data in a create request; Gson maps each property
 * to the JSON key in its annotation.
 */
package com.landalin.axiata.iotapp.model.geofence

import com.google.gson.annotations.SerializedName

data class GeoData(
        @SerializedName("area")
        val area: String,
        @SerializedName("attributes")
        val attributes: GeoFenceResponseAtrribute,
        @SerializedName("calendarId")
        val calendarId: Int,
        @SerializedName("description")
        val description: String,
        @SerializedName("name")
        val name: String
)
