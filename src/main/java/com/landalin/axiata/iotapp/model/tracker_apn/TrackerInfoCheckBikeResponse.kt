/*
 * Gson reads an integer code and a message string from JSON.
 */
package com.landalin.axiata.iotapp.model.tracker_apn

import com.google.gson.annotations.SerializedName

data class TrackerInfoCheckBikeResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
