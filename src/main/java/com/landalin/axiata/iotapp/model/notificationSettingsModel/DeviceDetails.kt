/*
 * Describes one device by id, type, display name, IMEI and topic; Gson maps each property from the
 * snake_case key in its annotation.
 */
package com.landalin.axiata.iotapp.model.notificationSettingsModel

import com.google.gson.annotations.SerializedName

data class DeviceDetails(
    @SerializedName("device_id")
    val device_id: String,
    @SerializedName("device_type")
    val device_type: String,
    @SerializedName("device_name")
    val device_name: String,
    @SerializedName("imei")
    val imei: String,
    @SerializedName("topic")
    val topic: String
)
