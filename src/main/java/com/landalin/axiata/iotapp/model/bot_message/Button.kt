/*
 * Gson decodes each button as a name string plus a nested Action object.
 */
package com.landalin.axiata.iotapp.model.bot_message

import com.google.gson.annotations.SerializedName

data class Button(
    @SerializedName("action")
    val action: Action,
    @SerializedName("name")
    val name: String
)
