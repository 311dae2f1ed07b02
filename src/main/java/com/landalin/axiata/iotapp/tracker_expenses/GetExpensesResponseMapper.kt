package com.landalin.axiata.iotapp.tracker_expenses

import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.expense_management.GetExpensesResponseModel
import io.reactivex.functions.Function
import retrofit2.Response

/**
 * Maps the expense list reply to its body on success, else to the server's error text, else to a
 * fixed message.
 */
class GetExpensesResponseMapper : Function<Response<GetExpensesResponseModel>, Any> {
    override fun apply(response: Response<GetExpensesResponseModel>): Any = try {
        if (response.isSuccessful) response.body() as GetExpensesResponseModel
        else Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java).error
    } catch (e: Exception) {
        "Error Occurred!! Please try later."
    }
}
