package com.landalin.axiata.iotapp.model.notification_model

import com.google.gson.annotations.SerializedName

/**
 * notification is nullable, so a missing key yields null rather than failing.
 */
data class NotificationUpdateResponseModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("notification")
    val notification: String?
)
