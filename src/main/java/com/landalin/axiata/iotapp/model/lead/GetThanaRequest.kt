/*
 * Request body naming one district, as a string, under the "district" key.
 */
package com.landalin.axiata.iotapp.model.lead

import com.google.gson.annotations.SerializedName

class GetThanaRequest(
    @SerializedName("district")
    val district: String
) {
}
