/*
 * Gson model for a response carrying a "code" string and a "product" list.
 */
package com.landalin.axiata.iotapp.model.lead

import com.google.gson.annotations.SerializedName

class GetCategoryResponse (
    @SerializedName("code")
    val code: String,

    @SerializedName("product")
    val product: List<Product>
) {
}
