package com.landalin.axiata.iotapp.model.notification_model

import com.google.gson.annotations.SerializedName

/**
 * The Boolean maps to a primitive, so Gson always writes this key.
 */
data class NotificationReceivedModel(
    @SerializedName("notificationReceived")
    val notificationReceived: Boolean
)
