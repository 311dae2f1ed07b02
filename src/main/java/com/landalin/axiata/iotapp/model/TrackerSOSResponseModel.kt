/*
 * Gson target for a reply with an integer "code" and a "message" string.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class TrackerSOSResponseModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
