/*
 * Request body naming, by its Long ID, the schedule to delete.
 */
package com.landalin.axiata.iotapp.model.moko_switch

import com.google.gson.annotations.SerializedName

data class DeleteScheduleReq(
    @SerializedName("scheduleID")
    val scheduleID: Long
)
