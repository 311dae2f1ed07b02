/*
 * Requests the expenses for one imei within a date range, which Gson writes under the "start_date"
 * and "end_date" keys.
 */
package com.landalin.axiata.iotapp.model.expense_management

import com.google.gson.annotations.SerializedName

data class GetExpensesRequestModel(
    @SerializedName("imei") val topic: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String
)
