package com.landalin.axiata.iotapp.model.expense_management

import com.google.gson.annotations.SerializedName

/**
 * code arrives as a string here; callers parse it and treat "0" as success.
 */
data class AddExpenseResponseModel(
    @SerializedName("code") val code: String
)
