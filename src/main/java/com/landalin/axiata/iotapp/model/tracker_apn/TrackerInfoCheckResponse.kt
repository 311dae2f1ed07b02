/*
 * Gson fills an integer code and a message string from matching JSON keys.
 */
package com.landalin.axiata.iotapp.model.tracker_apn

import com.google.gson.annotations.SerializedName

data class TrackerInfoCheckResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
