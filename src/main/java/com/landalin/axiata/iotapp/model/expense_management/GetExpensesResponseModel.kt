/*
 * Reads a reply whose "message" key holds a list of expense records next to an integer code.
 */
package com.landalin.axiata.iotapp.model.expense_management

import com.google.gson.annotations.SerializedName

data class GetExpensesResponseModel(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: List<TrackerExpenseModel>
)
