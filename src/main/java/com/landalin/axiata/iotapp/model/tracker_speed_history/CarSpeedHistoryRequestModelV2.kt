/*
 * Gson-mapped request body with the keys imei, startTime and endTime; the times are plain strings,
 * so nothing here checks their format.
 */
package com.landalin.axiata.iotapp.model.tracker_speed_history

import com.google.gson.annotations.SerializedName

data class CarSpeedHistoryRequestModelV2(
    @SerializedName("imei")
    val imei: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String
)
