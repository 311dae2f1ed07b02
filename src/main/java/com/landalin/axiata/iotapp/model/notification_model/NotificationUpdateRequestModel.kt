package com.landalin.axiata.iotapp.model.notification_model

import com.google.gson.annotations.SerializedName

/**
 * All three values are sent as strings under lower-case keys, including id.
 */
data class NotificationUpdateRequestModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
