/*
 * Schedule record returned by the server, mapped by Gson from upper-case JSON keys onto camel-case
 * properties.
 */
package com.landalin.axiata.iotapp.model.moko_switch

import com.google.gson.annotations.SerializedName

data class ScheduleModelRes(
    @SerializedName("ID")
    val scheduleID:Long,
    @SerializedName("TOPIC")
    val topic:String,
    @SerializedName("DEVICE_TOPIC")
    val deviceTopic:String,
    @SerializedName("MESSAGE")
    val message: String,
    @SerializedName("HOUR")
    val hour:String,
    @SerializedName("MINUTE")
    val minute:String,
    @SerializedName("REPEATED")
    val repeated:String,
    @SerializedName("WEEKDAYES")
    val weedDays:String,
    @SerializedName("SCHEDULE_NAME")
    val scheduleName: String?,
    @SerializedName("STATUS")
    val status:Int,
    @SerializedName("ADD_DATE_TIME")
    val addDateTime:String
)
