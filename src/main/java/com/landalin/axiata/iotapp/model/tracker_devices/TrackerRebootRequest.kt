/*
 * Request body that Gson writes as a JSON object with a single imei field.
 */
package com.landalin.axiata.iotapp.model.tracker_devices

import com.google.gson.annotations.SerializedName

data class TrackerRebootRequest(
    @SerializedName("imei")
    val imei: String
)
