/*
 * Gson-mapped body with topic, category and name, the same keys as AddSurveillanceRequestModel but
 * in a separate type.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class AddTrackerDeviceRequestModel(


    @SerializedName("topic")
    val topic: String,

    @SerializedName("deviceCategory")
    val deviceCategory: String,


    @SerializedName("deviceName")
    val deviceName: String
)
