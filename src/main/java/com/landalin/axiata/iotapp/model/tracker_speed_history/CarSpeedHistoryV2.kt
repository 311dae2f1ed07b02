/*
 * One Gson-mapped list entry pairing max_speed and min_speed floats with an hour string; the
 * property names match the JSON keys exactly.
 */
package com.landalin.axiata.iotapp.model.tracker_speed_history

import com.google.gson.annotations.SerializedName

data class CarSpeedHistoryV2(
    @SerializedName("max_speed")
    val max_speed: Float,
    @SerializedName("min_speed")
    val min_speed: Float,
    @SerializedName("hour")
    val hour: String

)
