/*
 * Nests AcStatus and a Temperature reading beside a numeric code, so Gson parses one object.
 */
package com.landalin.axiata.iotapp.model.ac_status

import com.google.gson.annotations.SerializedName

data class AcStatusModel(
    @SerializedName("acStatus")
    val acStatus: AcStatus,
    @SerializedName("code")
    val code: Int,
    @SerializedName("temperature")
    val temperature: Temperature
)
