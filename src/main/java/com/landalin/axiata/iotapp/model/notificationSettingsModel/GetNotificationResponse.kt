/*
 * Holds the same five fields as AddNotificationRequest plus a status code, so values read here map
 * one-to-one onto an add request.
 */
package com.landalin.axiata.iotapp.model.notificationSettingsModel

import com.google.gson.annotations.SerializedName

data class GetNotificationResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("device_id")
    val device_id: String,
    @SerializedName("device_type")
    val device_type: String,
    @SerializedName("imei")
    val imei: String,
    @SerializedName("topic")
    val topic: String,
    @SerializedName("notification_type")
    val notification_type: List<NotificationType>
)
