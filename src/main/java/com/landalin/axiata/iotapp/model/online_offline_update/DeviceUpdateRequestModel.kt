/*
 * Gson maps this class to a JSON object with the keys deviceId, deviceCategory and live, each as a
 * string.
 */
package com.landalin.axiata.iotapp.model.online_offline_update

import com.google.gson.annotations.SerializedName

data class DeviceUpdateRequestModel(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("deviceCategory")
    val deviceCategory: String,
    @SerializedName("live")
    val live: String
)
