/*
 * Reply with an integer code and battery_percentage as a nullable string, which callers must parse
 * themselves.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class ProfileChargingLevelResponseModel(
    @SerializedName("code")
    val code: Int,

    @SerializedName("battery_percentage")
    val battery_percentage: String?
)
