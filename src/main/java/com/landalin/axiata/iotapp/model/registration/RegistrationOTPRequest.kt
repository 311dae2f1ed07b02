/*
 * Request body pairing a phone number with an OTP, serialized by Gson.
 */
package com.landalin.axiata.iotapp.model.registration

import com.google.gson.annotations.SerializedName

class RegistrationOTPRequest(
    @SerializedName("msisdn")
    val msisdn: String,
    @SerializedName("otp")
    val otp: String
)
