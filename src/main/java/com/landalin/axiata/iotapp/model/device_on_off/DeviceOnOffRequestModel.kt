/*
 * Pairs a topic with an integer state, keyed by Gson under matching names.
 */
package com.landalin.axiata.iotapp.model.device_on_off

import com.google.gson.annotations.SerializedName

data class DeviceOnOffRequestModel(
    @SerializedName("topic")
    val topic: String,
    @SerializedName("state")
    val state: Int
)
