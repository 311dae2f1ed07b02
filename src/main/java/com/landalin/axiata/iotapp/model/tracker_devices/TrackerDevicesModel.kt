/*
 * Gson maps a JSON reply with an integer code and a devices array of Device entries.
 */
package com.landalin.axiata.iotapp.model.tracker_devices

import com.google.gson.annotations.SerializedName

data class TrackerDevicesModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("devices")
    val devices: List<Device>
)
