/*
 * Holds a schedule-creation response: a status code and an optional message.
 */
package com.landalin.axiata.iotapp.model.moko_switch

import com.google.gson.annotations.SerializedName

data class SwitchCreateScheduleRes (
    @SerializedName("code")
    val code: String,

    @SerializedName("message")
    val message: String?,

)
