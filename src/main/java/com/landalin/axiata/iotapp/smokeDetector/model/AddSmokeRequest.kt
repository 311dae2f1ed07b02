/*
 * Gson request body naming a new smoke device by topic, name and category.
 */
package com.landalin.axiata.iotapp.smokeDetector.model

import com.google.gson.annotations.SerializedName

class AddSmokeRequest(
    @SerializedName("topic")
    val topic: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("deviceCategory")
    val deviceCategory: String
)
