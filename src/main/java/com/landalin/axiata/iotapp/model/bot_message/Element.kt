/*
 * Gson maps a JSON object's description, imgSrc and title strings onto these properties.
 */
package com.landalin.axiata.iotapp.model.bot_message

import com.google.gson.annotations.SerializedName

data class Element(
    @SerializedName("description")
    val description: String,
    @SerializedName("imgSrc")
    val imgSrc: String,
    @SerializedName("title")
    val title: String
)
