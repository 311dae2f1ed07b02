/*
 * Holds one device record that Gson fills from JSON whose keys match each property name, so the
 * properties keep the upper-case JSON spelling.
 */
package com.landalin.axiata.iotapp.model.user_devices

import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so two records compare by reference; the voltage, current and power readings
 * stay as strings and need parsing before any arithmetic.
 */
class BraneDorModel(
    @SerializedName("ID")
    val ID: Int,
    @SerializedName("DEVICE_NAME")
    val DEVICE_NAME: String,
    @SerializedName("TOPIC")
    val TOPIC: String,
    @SerializedName("STATUS")
    val STATUS: Int,
    @SerializedName("STATE")
    val STATE: Int,
    @SerializedName("TYPE")
    val TYPE: String,
    @SerializedName("CATEGORY")
    val CATEGORY: String,
    @SerializedName("USER_ID")
    val USER_ID: Int,
    @SerializedName("LIVE")
    val LIVE: Int,
    @SerializedName("TIME_STEMP")
    val TIME_STEMP: String,
    @SerializedName("VOLTAGE_INFO")
    val VOLTAGE_INFO: String,
    @SerializedName("CURRENT_INFO")
    val CURRENT_INFO: String,
    @SerializedName("POWER_INFO")
    val POWER_INFO: String,
    @SerializedName("UPDATE_TIME")
    val UPDATE_TIME: String
)
