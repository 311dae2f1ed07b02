/*
 * Pairs a topic with a message, serialized by Gson under same-named JSON keys.
 */
package com.landalin.axiata.iotapp.model.config_motion

import com.google.gson.annotations.SerializedName

data class ConfigureMotionRequestModel(
    @SerializedName("topic")
    val topic: String,
    @SerializedName("message")
    val message: String,
)
