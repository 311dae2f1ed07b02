/*
 * Reduces a TrackerAdminDeleteResponse reply to a single Any? result: the body for a successful
 * code, the error field parsed from the ErrorModel JSON otherwise, and a fixed message string when
 * unwrapping or parsing throws, so callers must branch on the result's type.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerAdminDeleteResponse
import retrofit2.Response

internal object DeleteAdminResponseMapper : Function1<Response<TrackerAdminDeleteResponse>, Any?> {
    override fun invoke(response: Response<TrackerAdminDeleteResponse>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    // On a 204 the body is null, so !! throws and the caller receives the fixed
                    // message.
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
