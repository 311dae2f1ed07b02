/*
 * Holds a reply that Gson parses into a numeric code, plus an IMEI and its mode as strings.
 */
package com.landalin.axiata.iotapp.model.tracker_devices

import com.google.gson.annotations.SerializedName

class CheckTrackerModeRes(

    @SerializedName("code")
    val code: Int,

    @SerializedName("imei")
    val imei: String,

    @SerializedName("mode")
    val mode: String

)
