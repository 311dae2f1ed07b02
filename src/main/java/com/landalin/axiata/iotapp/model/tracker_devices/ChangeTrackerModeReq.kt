/*
 * Pairs an IMEI with a mode string, both written by Gson under same-named JSON keys.
 */
package com.landalin.axiata.iotapp.model.tracker_devices

import com.google.gson.annotations.SerializedName

class ChangeTrackerModeReq(

    @SerializedName("imei")
    val imei: String,

    @SerializedName("mode")
    val mode: String

)
