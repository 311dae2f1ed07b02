/*
 * Holds the numeric code and message text that Gson parses from a device deletion reply.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class DeleteDeviceModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
