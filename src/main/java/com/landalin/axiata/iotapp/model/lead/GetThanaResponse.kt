/*
 * Gson model for a response with a "code" string and a "thana" list.
 */
package com.landalin.axiata.iotapp.model.lead

import com.google.gson.annotations.SerializedName

class GetThanaResponse(
    @SerializedName("code")
    val code: String,

    @SerializedName("thana")
    val thana: List<Thana>
) {
}
