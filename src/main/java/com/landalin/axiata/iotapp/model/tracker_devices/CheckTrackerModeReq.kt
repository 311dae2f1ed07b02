/*
 * Wraps a single IMEI so that Gson writes it as a one-key JSON object.
 */
package com.landalin.axiata.iotapp.model.tracker_devices

import com.google.gson.annotations.SerializedName

class CheckTrackerModeReq(

    @SerializedName("imei")
    val imei: String

)
