/*
 * Gson model pairing a numeric code with a device ID string.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class AddDeviceModel(@SerializedName("code") val code: Int,
                          @SerializedName("deviceID") val deviceID: String)
