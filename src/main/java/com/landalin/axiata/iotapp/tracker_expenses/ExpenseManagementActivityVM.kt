/*
 * Wraps the add and list expense calls of ApiService as Singles of Any that the screens then check
 * by type. Each method reads the auth token from SharedPreferences and sends it with the request.
 * It then maps the HTTP response to either the typed body or an error string, so the subscriber
 * gets a value rather than an error signal for server-side failures.
 */
package com.landalin.axiata.iotapp.tracker_expenses

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.expense_management.AddExpenseRequestModel
import com.landalin.axiata.iotapp.model.expense_management.AddExpenseResponseModel
import com.landalin.axiata.iotapp.model.expense_management.GetExpensesResponseModel
import com.landalin.axiata.iotapp.model.expense_management.GetExpensesRequestModel
import io.reactivex.Single
import remote.api.ApiService

class ExpenseManagementActivityVM : ViewModel() {
    companion object {
        private const val TAG = "f"
    }

    fun addExpense(
        apiService: ApiService,
        prefs: SharedPreferences,
        model: AddExpenseRequestModel
    ): Single<Any> {
        // A missing token becomes an empty string and is still sent; the log line below records
        // only whether it is empty.
        val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
        Log.w(TAG, "userToken: ${if (userToken.isEmpty()) "<empty>" else "<redacted>"}")
        return apiService.addExpense(userToken, model)
            // Successful responses yield the model, failed ones the server's error text
            .map<Any> { response ->
                try {
                    // The catch covers a null body that fails the cast, an unreadable error body,
                    // or JSON that parses to nothing, and turns each into a fixed message;
                    // transport errors never reach this map and arrive as onError.
                    if (response.isSuccessful) {
                        response.body() as AddExpenseResponseModel
                    } else {
                        val gson = Gson()
                        val message: ErrorModel = gson.fromJson(
                            response.errorBody()?.string(),
                            ErrorModel::class.java
                        )
                        logVerbose("onError: $message", TAG)
                        message.error
                    }
                } catch (e: Exception) {
                    "Error Occurred!! Please try later."
                }
            }
    }

    fun getExpenseList(
        apiService: ApiService,
        prefs: SharedPreferences,
        request: GetExpensesRequestModel
    ): Single<Any> {
        val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
        // Same token lookup and mapping as addExpense, except that the success value is a
        // GetExpensesResponseModel.
        return apiService.getExpenseList(userToken, request)
            // Successful responses yield the model, failed ones the server's error text
            .map<Any> { response ->
                try {
                    if (response.isSuccessful) {
                        response.body() as GetExpensesResponseModel
                    } else {
                        val gson = Gson()
                        val message: ErrorModel = gson.fromJson(
                            response.errorBody()?.string(),
                            ErrorModel::class.java
                        )
                        logVerbose("onError: $message", TAG)
                        // The error field becomes the emitted value, so a subscriber sees a String
                        // rather than an error signal.
                        message.error
                    }
                } catch (e: Exception) {
                    "Error Occurred!! Please try later."
                }
            }
    }
}
