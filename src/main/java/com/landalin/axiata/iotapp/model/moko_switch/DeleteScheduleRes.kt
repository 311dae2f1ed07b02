/*
 * Response to a schedule deletion: a required code, with optional message and error text.
 */
package com.landalin.axiata.iotapp.model.moko_switch

import com.google.gson.annotations.SerializedName

data class DeleteScheduleRes(
    @SerializedName("code")
    val code:String,
    @SerializedName("message")
    val message:String?,
    @SerializedName("error")
    val error:String?
)
