package com.landalin.axiata.iotapp.braneDor

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.braneDor.model.SocketPowerChangeResponse

import retrofit2.Response

/**
 * This maps a power change response to its body, the server's error field, or a message with the
 * HTTP status. Callers receive Any and must check the type.
 */
internal object BraneDorHomeViewModelChangeSocketPower1 :
    Function1<Response<SocketPowerChangeResponse>, Any> {
    override fun invoke(response: Response<SocketPowerChangeResponse>): Any {
        return try {
            // The !! makes a null body throw, and the catch below turns that into that message.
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
