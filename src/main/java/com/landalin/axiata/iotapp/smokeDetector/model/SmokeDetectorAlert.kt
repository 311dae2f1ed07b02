/*
 * Gson model of one activity entry: a time, an activity type and value, and the device MAC, all as
 * strings.
 */
package com.landalin.axiata.iotapp.smokeDetector.model

import com.google.gson.annotations.SerializedName

class SmokeDetectorAlert(
    @SerializedName("time")
    var time: String,
    @SerializedName("activity_Type")
    var activity_Type: String,
    @SerializedName("activity_Value")
    var activity_Value: String,
    @SerializedName("device_Mac")
    var device_Mac: String
)
