package com.landalin.axiata.iotapp.model.lead

import com.google.gson.annotations.SerializedName

/**
 * code is a String like the other lead responses; only "0" counts as success.
 */
class LeadCreateResponse(
    @SerializedName("code")
    val code: String
) {
}
