/*
 * Response model whose Kotlin property division reads the plural JSON key "divisions".
 */
package com.landalin.axiata.iotapp.model.lead

import com.google.gson.annotations.SerializedName

class GetDivisionResponse(
    @SerializedName("code")
    val code: String,

    @SerializedName("divisions")
    val division: List<Division>
) {
}
