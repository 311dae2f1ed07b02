/*
 * Holds one dated distance value; every field has a default, so Kotlin generates a no-argument
 * constructor.
 */
package com.landalin.axiata.iotapp.model.tracker_distance_history

import com.google.gson.annotations.SerializedName

data class CarDistanceHistory(
    @SerializedName("date")
    val date: String = "",
    @SerializedName("distance")
    val distance: Float = 0f
)
