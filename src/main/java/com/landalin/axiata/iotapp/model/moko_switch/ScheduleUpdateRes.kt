/*
 * Holds the response to a schedule update: a status code plus optional message and error text.
 */
package com.landalin.axiata.iotapp.model.moko_switch

import com.google.gson.annotations.SerializedName

data class ScheduleUpdateRes
    (
    @SerializedName("code")
    val code: String,

    @SerializedName("message")
    val message: String?,

    @SerializedName("error")
    val error: String?,
)
