/*
 * Request body that Gson serializes with the snake_case keys vts_number and admin_number, both
 * non-null strings.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class ChangeAdminNumberRequest(

    @SerializedName("vts_number")
    val vtsNumber: String,
    @SerializedName("admin_number")
    val adminNumber: String,

)
