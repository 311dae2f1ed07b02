/*
 * Gson maps a JSON object to a numeric code plus gas, time and topic, all kept as strings.
 */
package com.landalin.axiata.iotapp.model.get_gas_ppm

import com.google.gson.annotations.SerializedName

data class GasDataModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("gas")
    val gas: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("topic")
    val topic: String
)
