/*
 * Gson model of one smoke detector's identity and current state, with statuses kept as raw strings
 * and muffling as the only Boolean.
 */
package com.landalin.axiata.iotapp.smokeDetector.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets an instance be put into an Intent extra or a Bundle.
 */
class SmokeDetector(
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("active_time")
    var active_time: String,
    @SerializedName("model")
    var model: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("device_status")
    var device_status: String,
    @SerializedName("smoke_sensor_status")
    var smoke_sensor_status: String,
    @SerializedName("battery_state")
    var battery_state: String,
    @SerializedName("muffling")
    var muffling: Boolean,
):Serializable
