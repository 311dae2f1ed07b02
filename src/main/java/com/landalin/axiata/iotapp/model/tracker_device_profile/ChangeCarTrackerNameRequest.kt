/*
 * Request body with only the imei and carName keys, a subset of the car tracker info request.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class ChangeCarTrackerNameRequest(

    @SerializedName("imei")
    val imei: String,
    @SerializedName("carName")
    val carName: String,

)
