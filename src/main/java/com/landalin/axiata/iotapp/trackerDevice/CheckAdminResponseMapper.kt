/*
 * Turns a TrackerAdminCheckResponse call result into an Any? value: the parsed body for codes 200
 * to 299, the error field of the ErrorModel built from the error JSON for others, and a fixed
 * apology string when any step throws.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerAdminCheckResponse
import retrofit2.Response

internal object CheckAdminResponseMapper : Function1<Response<TrackerAdminCheckResponse>, Any?> {
    override fun invoke(response: Response<TrackerAdminCheckResponse>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    response.body()!!
                }
                false -> {
                    val errorModelRes =
                        Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java) as ErrorModel
                    // The parsed ErrorModel is logged at error level under tag m before its error
                    // field becomes the result.
                    Log.e("m", "onSuccess: $errorModelRes")
                    errorModelRes.error
                }
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
