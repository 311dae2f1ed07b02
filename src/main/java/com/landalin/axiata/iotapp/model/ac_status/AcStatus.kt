/*
 * Carries a status of power flag, mode, fan level and target temperature, with the unit sent as
 * its own string.
 */
package com.landalin.axiata.iotapp.model.ac_status

import com.google.gson.annotations.SerializedName

data class AcStatus(
    @SerializedName("fanLevel")
    val fanLevel: String,
    @SerializedName("mode")
    val mode: String,
    @SerializedName("on")
    val on: Boolean,
    @SerializedName("targetTemperature")
    val targetTemperature: Int,
    @SerializedName("temperatureUnit")
    val temperatureUnit: String
)
