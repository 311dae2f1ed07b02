/*
 * Gson reads a JSON reply's numeric code and status string into this object.
 */
package com.landalin.axiata.iotapp.model.calibration

import com.google.gson.annotations.SerializedName

data class CalibrationResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("status")
    val status: String
)
