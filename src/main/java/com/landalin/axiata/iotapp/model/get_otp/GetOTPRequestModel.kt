/*
 * Wraps a single msisdn, which Gson writes under the key msisdn.
 */
package com.landalin.axiata.iotapp.model.get_otp

import com.google.gson.annotations.SerializedName

data class GetOTPRequestModel(
    @SerializedName("msisdn")
    val msisdn: String
)
