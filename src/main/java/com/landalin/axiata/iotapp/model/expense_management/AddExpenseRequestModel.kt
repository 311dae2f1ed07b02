/*
 * Describes an expense to send, and Gson takes the JSON keys from the annotations rather than the
 * property names.
 */
package com.landalin.axiata.iotapp.model.expense_management

import com.google.gson.annotations.SerializedName

/**
 * topic is sent as "imei" and expenseCategory as "category".
 */
data class AddExpenseRequestModel(
    @SerializedName("imei") val topic: String,
    @SerializedName("category") val expenseCategory: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("remarks") val remarks: String,
    @SerializedName("expense_date") val expense_date: String
)
