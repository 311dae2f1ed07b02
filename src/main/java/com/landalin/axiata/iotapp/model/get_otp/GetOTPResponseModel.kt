/*
 * Holds an integer code and an msisdn, mapped by Gson from same-named keys.
 */
package com.landalin.axiata.iotapp.model.get_otp

import com.google.gson.annotations.SerializedName

data class GetOTPResponseModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("msisdn")
    val msisdn: String
)
