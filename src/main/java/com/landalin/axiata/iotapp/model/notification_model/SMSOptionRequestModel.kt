package com.landalin.axiata.iotapp.model.notification_model

import com.google.gson.annotations.SerializedName

/**
 * smsOption is sent as a string, not a boolean or number.
 */
data class SMSOptionRequestModel(
    @SerializedName("imei")
    val imei: String,
    @SerializedName("smsOption")
    val smsOption: String
)
