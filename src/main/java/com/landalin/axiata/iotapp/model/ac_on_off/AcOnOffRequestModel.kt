/*
 * Request body with a topic, a command name and a value; Gson writes commandName as "commandname"
 * and commandValue as "value".
 */
package com.landalin.axiata.iotapp.model.ac_on_off

import com.google.gson.annotations.SerializedName

data class AcOnOffRequestModel(
    @SerializedName("topic")
    val topic: String,
    @SerializedName("commandname")
    val commandName: String,
    @SerializedName("value")
    val commandValue: String
)
