/*
 * Maps a GetAdminNumberResponse call to one result: the body when the code is 2xx, the ErrorModel
 * error field read from the error body for other codes, and a fixed message string if any step
 * throws, so a 401 with valid JSON yields its error field.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.GetAdminNumberResponse
import retrofit2.Response

internal object GetAdminNumberResponseMapper : Function1<Response<GetAdminNumberResponse>, Any?> {
    override fun invoke(response: Response<GetAdminNumberResponse>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    response.body()!!
                }
                false -> {
                    // The error body is read as a string and parsed by a new Gson instance on each
                    // failing call.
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
