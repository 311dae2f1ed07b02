/*
 * Wraps one refreshDeviceList string, which Gson reads or writes under that same key.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class DeviceListRefreshEVModel(
    @SerializedName("refreshDeviceList")
    val refreshDeviceList: String)
