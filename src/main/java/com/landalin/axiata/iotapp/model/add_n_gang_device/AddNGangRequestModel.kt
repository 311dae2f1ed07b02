/*
 * Request body for adding a multi-switch device, which Gson writes under the annotated JSON keys;
 * the switch count is sent as text alongside the per-switch name list.
 */
package com.landalin.axiata.iotapp.model.add_n_gang_device

import com.google.gson.annotations.SerializedName

data class AddNGangRequestModel(
    @SerializedName("topic")
    val topic: String,
    @SerializedName("deviceCategory")
    val deviceCategory: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("deviceType")
    val deviceType: String,
    @SerializedName("switchCount")
    val switchCount: String,
    @SerializedName("switchNames")
    val switchNames: List<SwitchName>
)
