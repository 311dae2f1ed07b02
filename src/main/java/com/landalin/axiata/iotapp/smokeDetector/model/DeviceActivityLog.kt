/*
 * Gson model holding SmokeDetectorAlert entries under the "activityLog" key.
 */
package com.landalin.axiata.iotapp.smokeDetector.model

import com.google.gson.annotations.SerializedName

class DeviceActivityLog(
    @SerializedName("activityLog")
    val activityLog: ArrayList<SmokeDetectorAlert>
)
