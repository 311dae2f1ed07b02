/*
 * Gson model carrying only an IMEI string.
 */
package com.landalin.axiata.iotapp.smokeDetector.model

import com.google.gson.annotations.SerializedName

class SmokeDetectorDaoModel(
    @SerializedName("IMEI")
    val IMEI: String
)
