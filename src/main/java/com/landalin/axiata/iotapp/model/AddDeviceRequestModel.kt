/*
 * Gson-mapped body with a device's topic, category, name and type, each key matching its property
 * name.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class AddDeviceRequestModel(


    @SerializedName("topic")
    val topic: String,

    @SerializedName("deviceCategory")
    val deviceCategory: String,


    @SerializedName("deviceName")
    val deviceName: String,

    @SerializedName("deviceType")
    val deviceType: String
    )
