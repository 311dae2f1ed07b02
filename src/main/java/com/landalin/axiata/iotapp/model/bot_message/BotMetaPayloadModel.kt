/*
 * Gson decodes a JSON object's buttons and elements arrays into these typed lists.
 */
package com.landalin.axiata.iotapp.model.bot_message

import com.google.gson.annotations.SerializedName

data class BotMetaPayloadModel(
    @SerializedName("buttons")
    val buttons: List<Button>,
    @SerializedName("elements")
    val elements: List<Element>
)
