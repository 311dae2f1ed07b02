/*
 * Gson writes topic, operator and mobile strings under JSON keys matching each property name.
 */
package com.landalin.axiata.iotapp.model.tracker_apn

import com.google.gson.annotations.SerializedName

data class TrackerApnConfRequestModel(

    @SerializedName("topic")
    val topic: String,
    @SerializedName("operator")
    val operator: String,
    @SerializedName("mobile")
    val mobile: String

)
