/*
 * Holds the fields Gson maps for a socket schedule under camel-case keys; unlike
 * SocketScheduleModel it has no ID, status or add date, and the schedule name is non-null.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName

data class SocketScheduleModelReq(
    @SerializedName("topic")
    val topic: String,
    @SerializedName("publishTopic")
    val publishTopic: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("hour")
    val hour: String,
    @SerializedName("minute")
    val minute: String,
    @SerializedName("repeated")
    val repeated: String,
    @SerializedName("weedDays")
    val weedDays: String,
    @SerializedName("scheduleName")
    val scheduleName: String,


)
