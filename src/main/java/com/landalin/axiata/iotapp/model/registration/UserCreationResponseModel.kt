/*
 * Gson-mapped reply to user creation, with a status code and the phone number.
 */
package com.landalin.axiata.iotapp.model.registration

import com.google.gson.annotations.SerializedName

class UserCreationResponseModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("msisdn")
    val msisdn: String
)
