/*
 * Gson reads the JSON key admin into adminNumber, which is nullable and so may be missing.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class GetAdminNumberResponse(

    @SerializedName("code")
    val code: Int,
    @SerializedName("admin")
    val adminNumber: String?
)
