package com.landalin.axiata.iotapp.braneDor

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.braneDor.model.AddSocketResponse

import retrofit2.Response

/**
 * This returns the body, the ErrorModel error field, or a string. The result is Any, so callers
 * must check which type came back.
 */
internal object BraneDorHomeViewModelAddBraneDor1 :
    Function1<Response<AddSocketResponse>, Any> {
    override fun invoke(response: Response<AddSocketResponse>): Any {
        return try {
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
            // Any exception here yields a message with the HTTP status, including a null body or an
            // error body that cannot be parsed.
            "Request failed (HTTP ${response.code()})"
        }
    }
}
