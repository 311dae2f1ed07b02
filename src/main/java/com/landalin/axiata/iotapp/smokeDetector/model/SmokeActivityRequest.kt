/*
 * Gson request body for smoke activity, filtered by device_ids and a from_date/to_date range, all
 * sent as strings.
 */
package com.landalin.axiata.iotapp.smokeDetector.model

import com.google.gson.annotations.SerializedName

class SmokeActivityRequest(
    @SerializedName("device_ids")
    val device_ids : String ,
    @SerializedName("from_date")
    val from_date : String ,
    @SerializedName("to_date")
    val to_date : String
)
