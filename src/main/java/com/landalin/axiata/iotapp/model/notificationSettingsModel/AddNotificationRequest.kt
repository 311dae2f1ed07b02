/*
 * Request body that registers a list of notification types for one device; Gson writes each
 * property under the snake_case key named in its annotation.
 */
package com.landalin.axiata.iotapp.model.notificationSettingsModel

import com.google.gson.annotations.SerializedName

data class AddNotificationRequest(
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
