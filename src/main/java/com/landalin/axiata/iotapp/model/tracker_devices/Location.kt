/*
 * Holds latitude and longitude as strings, which Gson reads from upper-case keys inside a device's
 * location object.
 */
package com.landalin.axiata.iotapp.model.tracker_devices

import com.google.gson.annotations.SerializedName

data class Location(

    @SerializedName("LATITUDE")
    val LATITUDE: String,

    @SerializedName("LONGITUDE")
    val LONGITUDE: String

)
