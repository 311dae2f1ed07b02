/*
 * Holds a code and the Location entries that Gson fills from the JSON location array.
 */
package com.landalin.axiata.iotapp.model.get_last_locations

import com.google.gson.annotations.SerializedName

data class TrackerLastLocationsModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("location")
    val location: List<Location>
)
