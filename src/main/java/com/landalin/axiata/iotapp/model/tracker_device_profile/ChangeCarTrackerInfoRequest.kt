/*
 * Request body of four non-null strings, sent under the camelCase keys imei, carName, carNo and
 * vtsSim exactly as annotated.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class ChangeCarTrackerInfoRequest(
    @SerializedName("imei")
    val imei: String,
    @SerializedName("carName")
    val carName: String,
    @SerializedName("carNo")
    val carNo: String,
    @SerializedName("vtsSim")
    val vtsSim: String
)
