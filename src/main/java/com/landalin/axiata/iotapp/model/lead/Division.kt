package com.landalin.axiata.iotapp.model.lead

import com.google.gson.annotations.SerializedName

/**
 * Keys are upper-case, as in District.
 */
class Division(
    @SerializedName("ID")
    val id: Int,

    @SerializedName("NAME")
    val name: String
) {
}
