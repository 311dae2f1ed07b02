/*
 * Gson request body for creating a user; the SerializedName keys, not the property names, set the
 * JSON field names.
 */
package com.landalin.axiata.iotapp.model.registration

import com.google.gson.annotations.SerializedName

class UserCreationRequestModel(
    @SerializedName("msisdn")
    val msisdn: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("email")
    val email: String
)
