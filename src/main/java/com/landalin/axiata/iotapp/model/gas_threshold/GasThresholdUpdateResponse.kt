/*
 * Gson maps a reply whose message is a plain string, unlike the threshold list reply.
 */
package com.landalin.axiata.iotapp.model.gas_threshold

import com.google.gson.annotations.SerializedName

data class GasThresholdUpdateResponse(
    @SerializedName("code")
    val code:Int,

    @SerializedName("message")
    val message:String
)
