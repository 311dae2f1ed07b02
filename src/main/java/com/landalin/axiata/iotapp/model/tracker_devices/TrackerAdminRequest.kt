/*
 * Pairs an IMEI with an admin number string, which Gson writes under the keys in each annotation.
 */
package com.landalin.axiata.iotapp.model.tracker_devices

import com.google.gson.annotations.SerializedName

data class TrackerAdminRequest(

    @SerializedName("imei")
    val imei: String,

    @SerializedName("admin_number")
    val admin_number: String

)
