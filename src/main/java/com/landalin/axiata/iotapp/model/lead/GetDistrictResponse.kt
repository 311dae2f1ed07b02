/*
 * Gson model for a response with a "code" string and a "district" list of District.
 */
package com.landalin.axiata.iotapp.model.lead

import com.google.gson.annotations.SerializedName

class GetDistrictResponse(
    @SerializedName("code")
    val code: String,

    @SerializedName("district")
    val district: List<District>
) {
}
