/*
 * Gson request body carrying a device IMEI and a type value.
 */
package com.landalin.axiata.iotapp.model.bikeonoff

import com.google.gson.annotations.SerializedName

class BikeOnOffRequest(
    @SerializedName("imei") val imei: String,
    @SerializedName("type") val type: String
)
