package com.landalin.axiata.iotapp.model.notification_model

import com.google.gson.annotations.SerializedName

/**
 * Same shape as the update response: notification is a single string, not a list.
 */
data class NotificationUnreadResponseModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("notification")
    val notification: String?
)
