/*
 * Reduces a BikeOnOffResponse call to a single Any? value that the caller must sort by runtime
 * type: the body on success, the server's ErrorModel error field on failure, or a fixed message
 * string when unwrapping or parsing throws.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.bikeonoff.BikeOnOffResponse
import retrofit2.Response

/**
 * Being a Function1, the object can be called as BikeOnOffResponseMapper(response) or passed
 * wherever a function is expected.
 */
internal object BikeOnOffResponseMapper : Function1<Response<BikeOnOffResponse>, Any?> {
    override fun invoke(response: Response<BikeOnOffResponse>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    response.body()!!
                }
                false -> {
                    val errorModelRes =
                        Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java) as ErrorModel
                    Log.e("m", "onSuccess: $errorModelRes")
                    errorModelRes.error
                }
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
