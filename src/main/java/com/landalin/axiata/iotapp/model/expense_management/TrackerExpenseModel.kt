/*
 * Maps one expense record from GetExpensesResponseModel's list, with every field kept as a string,
 * including id and amount.
 */
package com.landalin.axiata.iotapp.model.expense_management

import com.google.gson.annotations.SerializedName

/**
 * Property names match the JSON keys, so expense_date and entry_date keep their snake_case
 * spelling.
 */
data class TrackerExpenseModel(
    @SerializedName("id") val id: String,
    @SerializedName("imei") val imei: String,
    @SerializedName("category") val category: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("remarks") val remarks: String,
    @SerializedName("expense_date") val expense_date: String,
    @SerializedName("entry_date") val entry_date: String
)
