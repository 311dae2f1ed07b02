/*
 * Gson model for a district row read from the uppercase JSON keys ID, DIVISION_ID and NAME.
 */
package com.landalin.axiata.iotapp.model.lead

import com.google.gson.annotations.SerializedName

class District(
    @SerializedName("ID")
    val id: Int,

    @SerializedName("DIVISION_ID")
    val divisionId: Int,

    @SerializedName("NAME")
    val name: String
) {
}
