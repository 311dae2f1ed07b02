package com.landalin.axiata.iotapp.smokeDetector.model

import com.google.gson.annotations.SerializedName

/**
 * message is an object holding the "activityLog" list of SmokeDetector entries; callers pass it on
 * as an ActivityLog.
 */
class SmokeDetailsResponse(

    @SerializedName("code")
    val code : Int,

    @SerializedName("message")
    val message : ActivityLog

)
