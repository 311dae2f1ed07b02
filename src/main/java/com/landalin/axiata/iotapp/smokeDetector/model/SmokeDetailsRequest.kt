/*
 * Gson request body carrying device_ids as a single string.
 */
package com.landalin.axiata.iotapp.smokeDetector.model

import com.google.gson.annotations.SerializedName

class SmokeDetailsRequest(
    @SerializedName("device_ids")
    val device_ids : String
)
