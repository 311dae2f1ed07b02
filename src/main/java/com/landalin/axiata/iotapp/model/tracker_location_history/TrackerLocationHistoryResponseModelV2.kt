/*
 * Gson-parsed response with an integer code and an untyped message list that callers must cast.
 */
package com.landalin.axiata.iotapp.model.tracker_location_history

import com.google.gson.annotations.SerializedName

data class TrackerLocationHistoryResponseModelV2 (
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: List<Any>
    ) {}
