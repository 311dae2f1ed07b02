/*
 * JSON body pairing a topic with a new sensitivity value, both serialized as strings.
 */
package com.landalin.axiata.iotapp.model.gas_threshold

import com.google.gson.annotations.SerializedName

data class GasThresholdUpdateRequest(
    @SerializedName("topic")
    val topic:String,

    @SerializedName("sensitivity")
    val sensitivity: String
)
