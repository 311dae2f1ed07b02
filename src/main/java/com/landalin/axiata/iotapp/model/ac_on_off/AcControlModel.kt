/*
 * Gson reads the "acdetails" string and the integer "code" from a reply into this.
 */
package com.landalin.axiata.iotapp.model.ac_on_off

import com.google.gson.annotations.SerializedName

data class AcControlModel(
    @SerializedName("acdetails")
    val acdetails: String,
    @SerializedName("code")
    val code: Int
)
