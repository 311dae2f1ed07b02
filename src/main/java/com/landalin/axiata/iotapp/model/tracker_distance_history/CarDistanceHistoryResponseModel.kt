/*
 * Here code is a String, and message holds the list of CarDistanceHistory entries rather than
 * text.
 */
package com.landalin.axiata.iotapp.model.tracker_distance_history

import com.google.gson.annotations.SerializedName

data class CarDistanceHistoryResponseModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: List<CarDistanceHistory>
)
