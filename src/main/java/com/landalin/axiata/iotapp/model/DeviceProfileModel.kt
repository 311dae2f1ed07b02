/*
 * Pairs a device name with a status string, which defaults to Off when Kotlin callers leave it
 * out.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class DeviceProfileModel(
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("deviceStatus")
    val deviceStatus: String = "Off"
)
