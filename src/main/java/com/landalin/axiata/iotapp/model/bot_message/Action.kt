/*
 * Gson maps a JSON object's text, type and url strings onto these three properties.
 */
package com.landalin.axiata.iotapp.model.bot_message

import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("text")
    val text: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String
)
