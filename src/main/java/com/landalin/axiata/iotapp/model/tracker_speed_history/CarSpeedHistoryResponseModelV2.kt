/*
 * Gson-mapped response whose code is a string and whose message key holds a list of
 * CarSpeedHistoryV2 entries rather than text.
 */
package com.landalin.axiata.iotapp.model.tracker_speed_history

import com.google.gson.annotations.SerializedName

data class CarSpeedHistoryResponseModelV2(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: List<CarSpeedHistoryV2>
)
