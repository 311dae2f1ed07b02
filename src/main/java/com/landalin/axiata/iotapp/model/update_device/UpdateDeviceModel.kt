/*
 * Gson-mapped response holding an integer code, unlike the string code in
 * CarSpeedHistoryResponseModelV2, plus a deviceID string.
 */
package com.landalin.axiata.iotapp.model.update_device

import com.google.gson.annotations.SerializedName

data class UpdateDeviceModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("deviceID")
    val deviceID: String
)
