/*
 * Reply after a settings change, read by Gson as a numeric "code" and text "message".
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class TrackerSettingsResponseModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
