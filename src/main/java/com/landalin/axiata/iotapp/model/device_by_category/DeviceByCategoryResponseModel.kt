/*
 * Pairs an integer code with a list of devices, each parsed by Gson as a DeviceResponseModel.
 */
package com.landalin.axiata.iotapp.model.device_by_category

import com.google.gson.annotations.SerializedName
import com.landalin.axiata.iotapp.model.user_devices.DeviceResponseModel

data class DeviceByCategoryResponseModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("devices")
    val devices: List<DeviceResponseModel>,
)
