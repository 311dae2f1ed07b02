/*
 * Gson-serialized request body carrying an IMEI and a start and end time, all sent as plain
 * strings.
 */
package com.landalin.axiata.iotapp.model.tracker_location_history

import com.google.gson.annotations.SerializedName

data class TrackerLocationHistoryRequestModelV2 (
    @SerializedName("imei") val imei: String,
    @SerializedName("startTime") val startTime: String,
    @SerializedName("endTime") val endTime: String
    ) {}
