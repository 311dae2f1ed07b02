/*
 * Gson fills this from a response with a status code and its "disclaimer" array.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class GetDisclaimers(
    @SerializedName("code")
    val code: Int,
    @SerializedName("disclaimer")
    val disclaimers: ArrayList<Disclaimer>
)
