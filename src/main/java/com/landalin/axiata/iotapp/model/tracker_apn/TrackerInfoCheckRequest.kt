/*
 * Gson serializes category and imei under the uppercase JSON keys CATEGORY and IMEI.
 */
package com.landalin.axiata.iotapp.model.tracker_apn

import com.google.gson.annotations.SerializedName

data class TrackerInfoCheckRequest(

    @SerializedName("CATEGORY")
    val category: String,
    @SerializedName("IMEI")
    val imei: String

)
