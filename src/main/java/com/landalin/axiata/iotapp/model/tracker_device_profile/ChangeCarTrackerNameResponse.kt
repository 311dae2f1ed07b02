/*
 * Unlike the other responses here, code is typed String, so callers must compare it as text.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class ChangeCarTrackerNameResponse(

    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String?
)
