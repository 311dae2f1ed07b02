/*
 * Request body for creating a schedule; every field, hour and minute included, is sent as a string
 * under the JSON key its annotation gives.
 */
package com.landalin.axiata.iotapp.model.moko_switch

import com.google.gson.annotations.SerializedName

data class ScheduleModelReq(
    @SerializedName("topic")
    val topic: String,
    @SerializedName("publishTopic")
    val publishTopic: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("hour")
    val hour:String,
    @SerializedName("minute")
    val minute:String,
    @SerializedName("repeated")
    val repeated:String,
    @SerializedName("weedDays")
    val weedDays:String,
    @SerializedName("scheduleName")
    val scheduleName: String
)
