/*
 * Gson maps JSON keys code, state and topic onto these three immutable fields.
 */
package com.landalin.axiata.iotapp.model.topic_publish

import com.google.gson.annotations.SerializedName

data class SnoozeSnifferModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("state")
    val state: String,
    @SerializedName("topic")
    val topic: String

)
