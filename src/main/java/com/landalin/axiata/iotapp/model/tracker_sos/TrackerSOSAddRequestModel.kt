/*
 * Gson-serialized request body of four strings, sent under the keys topic, sosSerial, sosNumber
 * and name.
 */
package com.landalin.axiata.iotapp.model.tracker_sos

import com.google.gson.annotations.SerializedName

data class TrackerSOSAddRequestModel (
    @SerializedName("topic") val topic: String,
    @SerializedName("sosSerial") val sosSerial: String,
    @SerializedName("sosNumber") val sosNumber: String,
    @SerializedName("name") val name: String
)
