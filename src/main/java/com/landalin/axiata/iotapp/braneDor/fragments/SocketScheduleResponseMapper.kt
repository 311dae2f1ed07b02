/*
 * Turns a schedule-list Retrofit response into an untyped result, so callers must check its type.
 * Success gives the SocketScheduleListRes body, an HTTP error gives the error field parsed from
 * the error body, and any exception gives a fixed message without the status code.
 */
package com.landalin.axiata.iotapp.braneDor.fragments

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleListRes
import retrofit2.Response

object SocketScheduleResponseMapper : (Response<SocketScheduleListRes>) -> Any {
    override fun invoke(response: Response<SocketScheduleListRes>): Any {
        return try {
            if (response.isSuccessful) {
                response.body()!!
            } else {
                // A malformed error body makes Gson throw, and the fixed message is returned
                // instead.
                val errorModelRes: ErrorModel = Gson()
                    .fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                logVerbose("onError: $errorModelRes", "SocketScheduleHomeVM")
                errorModelRes.error
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
