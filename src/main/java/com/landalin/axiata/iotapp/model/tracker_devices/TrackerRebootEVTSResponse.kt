/*
 * Gson maps a reply holding an integer code and a message that may be null.
 */
package com.landalin.axiata.iotapp.model.tracker_devices

import com.google.gson.annotations.SerializedName

data class TrackerRebootEVTSResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String?
)
