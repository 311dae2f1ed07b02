/*
 * One threshold entry; Gson reads the uppercase ID and SENSITIVITY keys as integers.
 */
package com.landalin.axiata.iotapp.model.gas_threshold

import com.google.gson.annotations.SerializedName

data class Threshold(
    @SerializedName("ID")
    val ID:Int,
    @SerializedName("SENSITIVITY")
    val SENSITIVITY:Int
)
