package com.landalin.axiata.iotapp.model.notification_model

import com.google.gson.annotations.SerializedName

/**
 * code is a String here, unlike the Int code in other responses.
 */
data class SMSOptionResponseModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String?
)
