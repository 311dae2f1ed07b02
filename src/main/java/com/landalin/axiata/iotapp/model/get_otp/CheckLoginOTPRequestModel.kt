/*
 * Carries an msisdn and password, which Gson writes under those exact JSON keys.
 */
package com.landalin.axiata.iotapp.model.get_otp

import com.google.gson.annotations.SerializedName

data class CheckLoginOTPRequestModel(
    @SerializedName("msisdn")
    val msisdn: String,

    @SerializedName("password")
    val password: String

)
