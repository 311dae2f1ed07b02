/*
 * Keeps humidity and temperature as strings, so callers must parse them before any arithmetic.
 */
package com.landalin.axiata.iotapp.model.ac_status

import com.google.gson.annotations.SerializedName

data class Temperature(
    @SerializedName("humidity")
    val humidity: String,
    @SerializedName("temperature")
    val temperature: String
)
