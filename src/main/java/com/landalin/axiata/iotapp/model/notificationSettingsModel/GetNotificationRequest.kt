/*
 * Request body naming the device, by id and type, whose notification settings are fetched.
 */
package com.landalin.axiata.iotapp.model.notificationSettingsModel

import com.google.gson.annotations.SerializedName

data class GetNotificationRequest(
    @SerializedName("device_id")
    val device_id: String,
    @SerializedName("device_type")
    val device_type: String
)
