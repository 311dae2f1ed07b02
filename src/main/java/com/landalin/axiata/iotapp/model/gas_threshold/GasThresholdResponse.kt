/*
 * Gson maps a JSON reply with an integer code and a message array of Threshold objects.
 */
package com.landalin.axiata.iotapp.model.gas_threshold

import com.google.gson.annotations.SerializedName

data class GasThresholdResponse(
    @SerializedName("code")
    val code:Int,

    @SerializedName("message")
    val message:ArrayList<Threshold>
)
