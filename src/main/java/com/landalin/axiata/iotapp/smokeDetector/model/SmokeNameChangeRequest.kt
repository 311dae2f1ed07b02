/*
 * Gson request body that pairs a device topic with a new device name.
 */
package com.landalin.axiata.iotapp.smokeDetector.model

import com.google.gson.annotations.SerializedName

class SmokeNameChangeRequest(
    @SerializedName("topic")
    val topic: String,
    @SerializedName("deviceName")
    val deviceName: String,
)
