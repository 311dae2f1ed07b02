/*
 * Defines the request body for adding a tracker device, which Gson serializes into five string
 * JSON keys of the same names.
 */
package com.landalin.axiata.iotapp.model.evts_model

import com.google.gson.annotations.SerializedName

data class AddEVTSTrackerDeviceRequestModel(
    @SerializedName("imei") val imei: String,
    @SerializedName("carName") val carName: String,
    @SerializedName("carNo") val carNo: String,
    @SerializedName("vtsSim") val vtsSim: String,
    @SerializedName("deviceCategory") val deviceCategory: String,
)
