/*
 * Gson turns a device_type and imei pair into JSON under these exact keys.
 */
package com.landalin.axiata.iotapp.model.calibration

import com.google.gson.annotations.SerializedName

data class CalibrationRequest(
    @SerializedName("device_type")
    val device_type: String,
    @SerializedName("imei")
    val imei: String
)
