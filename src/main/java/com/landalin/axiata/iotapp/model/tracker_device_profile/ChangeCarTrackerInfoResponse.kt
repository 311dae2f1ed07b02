/*
 * Reply that Gson parses into an integer code and a nullable message.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class ChangeCarTrackerInfoResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String?
)
