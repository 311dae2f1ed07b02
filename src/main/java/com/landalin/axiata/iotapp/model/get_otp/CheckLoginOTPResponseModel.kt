/*
 * Holds a reply of code, msisdn and token, mapped from JSON by Gson; only userfullname and email
 * are declared nullable.
 */
package com.landalin.axiata.iotapp.model.get_otp

import com.google.gson.annotations.SerializedName

data class CheckLoginOTPResponseModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("msisdn")
    val msisdn: String,
    @SerializedName("userfullname")
    val userfullname: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("token")
    val token: String

)
