/*
 * Holds a reply's numeric code and text message, with the same shape as TrackerAdminAddResponse.
 */
package com.landalin.axiata.iotapp.model.tracker_devices

import com.google.gson.annotations.SerializedName

data class TrackerAdminDeleteResponse(

    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String

)
