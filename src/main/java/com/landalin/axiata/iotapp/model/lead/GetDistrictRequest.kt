/*
 * Request body sending one division, as a string, under the "division" key.
 */
package com.landalin.axiata.iotapp.model.lead

import com.google.gson.annotations.SerializedName

class GetDistrictRequest(
    @SerializedName("division")
    val division: String
) {
}
