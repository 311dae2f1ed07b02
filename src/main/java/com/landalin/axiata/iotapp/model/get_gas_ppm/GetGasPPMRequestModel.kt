/*
 * Holds one topic value that Gson maps to and from the JSON topic key.
 */
package com.landalin.axiata.iotapp.model.get_gas_ppm

import com.google.gson.annotations.SerializedName

data class GetGasPPMRequestModel (
    @SerializedName("topic")
    val topic: String
)
