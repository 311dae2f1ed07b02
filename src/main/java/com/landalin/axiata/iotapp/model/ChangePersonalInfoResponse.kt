/*
 * Holds the numeric code and the message text that Gson reads from a personal info change reply.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class ChangePersonalInfoResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("messsage")
    val message: String
)
