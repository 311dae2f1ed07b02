/*
 * Gson-mapped reply with an integer code and a nullable message string.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class ChangeAdminNumberResponse(

    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String?
)
