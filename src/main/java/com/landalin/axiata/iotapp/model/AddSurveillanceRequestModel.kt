/*
 * Gson-mapped body with just the topic, category and name keys that all add-device requests share.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class AddSurveillanceRequestModel(


    @SerializedName("topic")
    val topic: String,

    @SerializedName("deviceCategory")
    val deviceCategory: String,


    @SerializedName("deviceName")
    val deviceName: String
)
