/*
 * Gson model holding a list of SmokeDetector entries under the "activityLog" key.
 */
package com.landalin.axiata.iotapp.smokeDetector.model

import com.google.gson.annotations.SerializedName

class ActivityLog(
    @SerializedName("activityLog")
    val activityLog: ArrayList<SmokeDetector>
)
