/*
 * Gson body carrying only a topic string, sent as JSON.
 */
package com.landalin.axiata.iotapp.model.gas_threshold

import com.google.gson.annotations.SerializedName

data class GasThresholdRequest(

    @SerializedName("topic")
    val topic:String
)
