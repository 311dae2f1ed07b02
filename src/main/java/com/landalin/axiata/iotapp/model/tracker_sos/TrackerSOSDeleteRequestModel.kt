/*
 * Gson request body with the same keys as TrackerSOSAddRequestModel except name, sent as three
 * strings.
 */
package com.landalin.axiata.iotapp.model.tracker_sos

import com.google.gson.annotations.SerializedName

data class TrackerSOSDeleteRequestModel (
    @SerializedName("topic") val topic: String,
    @SerializedName("sosSerial") val sosSerial: String,
    @SerializedName("sosNumber") val sosNumber: String
)
