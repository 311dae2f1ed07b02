/*
 * Holds code, topic and state; state here is a String, not an Int.
 */
package com.landalin.axiata.iotapp.model.device_on_off

import com.google.gson.annotations.SerializedName

data class DeviceOnOffModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("topic")
    val topic: String,
    @SerializedName("state")
    val state: String,
)
