/*
 * Holds three strings that Gson maps from the JSON keys body, details and title.
 */
package com.landalin.axiata.iotapp.model.push

import com.google.gson.annotations.SerializedName

data class RemotePushModel(
    @SerializedName("body")
    val body: String,
    @SerializedName("details")
    val details: String,
    @SerializedName("title")
    val title: String
)
