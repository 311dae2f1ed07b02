package com.landalin.axiata.iotapp.braneDor

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.braneDor.model.CheckSocketStatusResponse

import retrofit2.Response

/**
 * This maps a live check response to its body, the error field of ErrorModel, or a message with
 * the HTTP status.
 * The Any result must be type-checked by callers.
 */
internal object BraneDorHomeViewModelSocketLiveCheck1 :
    Function1<Response<CheckSocketStatusResponse>, Any> {
    override fun invoke(response: Response<CheckSocketStatusResponse>): Any {
        return try {
            // A null body makes the !! throw, so it ends in the catch and returns that message.
            if (response.isSuccessful) response.body()!!
            else {
                val gson = Gson()
                val errorModelRes: ErrorModel = gson.fromJson(
                    response.errorBody()?.string(),
                    ErrorModel::class.java
                )
                logVerbose("errorModelRes: $errorModelRes", "BraneDorHomeViewModel")
                errorModelRes.error
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            "Request failed (HTTP ${response.code()})"
        }
    }
}
