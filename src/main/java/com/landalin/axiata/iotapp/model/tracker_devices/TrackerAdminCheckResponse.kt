/*
 * Holds a reply's numeric code and an admin number string, both read by Gson from JSON.
 */
package com.landalin.axiata.iotapp.model.tracker_devices

import com.google.gson.annotations.SerializedName

data class TrackerAdminCheckResponse(

    @SerializedName("code")
    val code: Int,

    @SerializedName("admin_number")
    val admin_number: String

)
