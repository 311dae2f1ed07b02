/*
 * Holds a reply's numeric code and text message as Gson reads them from JSON.
 */
package com.landalin.axiata.iotapp.model.tracker_devices

import com.google.gson.annotations.SerializedName

data class TrackerAdminAddResponse(

    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String

)
