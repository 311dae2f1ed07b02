/*
 * Request body that selects an imei, month and year, each written as a JSON string.
 */
package com.landalin.axiata.iotapp.model.tracker_distance_history

import com.google.gson.annotations.SerializedName

data class CarDistanceHistoryRequestModel(
    @SerializedName("imei")
    val imei: String,
    @SerializedName("month")
    val month: String,
    @SerializedName("year")
    val year: String
)
