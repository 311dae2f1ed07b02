/*
 * Carries a code, message and topic, mapped by Gson from same-named JSON keys.
 */
package com.landalin.axiata.iotapp.model.config_motion

import com.google.gson.annotations.SerializedName

data class AddDeviceToMotionModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("topic")
    val topic: String,
)
