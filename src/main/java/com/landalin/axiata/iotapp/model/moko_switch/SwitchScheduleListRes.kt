/*
 * Holds a schedule-list response whose message key carries a nullable list of ScheduleModelRes.
 */
package com.landalin.axiata.iotapp.model.moko_switch

import com.google.gson.annotations.SerializedName

data class SwitchScheduleListRes(
    @SerializedName("code")
    val code: String,

    @SerializedName("message")
    val message: List<ScheduleModelRes>?,
)
