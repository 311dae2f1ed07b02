package com.landalin.axiata.iotapp.smokeDetector.model

import com.google.gson.annotations.SerializedName

/**
 * message is an object holding the "activityLog" list of SmokeDetectorAlert entries; callers pass
 * it on as a DeviceActivityLog.
 */
class SmokeActivityResponse(

    @SerializedName("code")
    val code : Int,

    @SerializedName("message")
    val message : DeviceActivityLog

)
