/*
 * Holds an ID and DISCLAIMER text, which Gson reads under those same uppercase keys.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class Disclaimer(
    @SerializedName("ID")
    val ID: Int,
    @SerializedName("DISCLAIMER")
    val DISCLAIMER: String
)
