/*
 * Gson-mapped request body sending deviceName and deviceId; the key here is deviceId, while
 * UpdateDeviceModel reads deviceID.
 */
package com.landalin.axiata.iotapp.model.update_device

import com.google.gson.annotations.SerializedName

data class UpdateDeviceRequestModel(
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("deviceId")
    val deviceId: String
)
