/*
 * Request body with the single key vts_number, the same key the admin change request sends.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class GetAdminNumberRequest(

    @SerializedName("vts_number")
    val vtsNumber: String,

)
