/*
 * Gson model of a code and device ID, with the same JSON shape as AddDeviceModel.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class AddSurveillanceResponseModel(@SerializedName("code") val code: Int,
                                    @SerializedName("deviceID") val deviceID: String)
