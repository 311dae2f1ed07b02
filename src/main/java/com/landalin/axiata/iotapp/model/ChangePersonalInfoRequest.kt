/*
 * Gson-mapped body carrying a name and an email under matching JSON keys.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class ChangePersonalInfoRequest(
    @SerializedName("name")
    val name: String,

    @SerializedName("email")
    val email: String)
