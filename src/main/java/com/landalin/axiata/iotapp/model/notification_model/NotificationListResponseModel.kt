package com.landalin.axiata.iotapp.model.notification_model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets notification to null when the key is missing, so callers must handle null.
 */
data class NotificationListResponseModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("notification")
    val notification: List<NotificationResponseModel>?
)
