package com.landalin.axiata.iotapp.model.notification_model

import com.google.gson.annotations.SerializedName

/**
 * Same lower-case name and value keys as NotificationUpdateRequestModel, without the id. name is
 * "topic", "category" or "all", and value is the matching topic, category or "all".
 */
data class NotificationListRequestModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
