/*
 * Numeric code and message that Gson reads from an add-notification reply.
 */
package com.landalin.axiata.iotapp.model.notificationSettingsModel

import com.google.gson.annotations.SerializedName

data class AddNotificationResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
