/*
 * Carries one socket schedule for Gson, each property bound to an uppercase JSON key; time, repeat
 * flag and weekdays stay strings, and only the schedule name is nullable.
 */
package com.landalin.axiata.iotapp.braneDor.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class SocketScheduleModel(
    @SerializedName("ID")
    val scheduleID: Long,

    @SerializedName("TOPIC")
    val topic: String,

    @SerializedName("DEVICE_TOPIC")
    val deviceTopic: String,

    @SerializedName("MESSAGE")
    val message: String,

    @SerializedName("HOUR")
    val hour: String,

    @SerializedName("MINUTE")
    val minute: String,

    @SerializedName("REPEATED")
    val repeated: String,

    @SerializedName("WEEKDAYES")
    val weekDays: String,

    @SerializedName("SCHEDULE_NAME")
    val scheduleName: String?,

    @SerializedName("STATUS")
    val status: Int,

    @SerializedName("ADD_DATE_TIME")
    val addDateTime: String


): Parcelable
