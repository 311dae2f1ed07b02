/*
 * Gson-mapped reply to an OTP submission: a status code, the phone number, the user's full name
 * and a token.
 */
package com.landalin.axiata.iotapp.model.registration

import com.google.gson.annotations.SerializedName

class RegistrationOTPResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("msisdn")
    val msisdn: String,
    @SerializedName("userfullname")
    val userfullname: String,
    @SerializedName("token")
    val token: String
)
