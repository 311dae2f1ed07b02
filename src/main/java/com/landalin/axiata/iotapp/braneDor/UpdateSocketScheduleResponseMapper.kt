/*
 * Turns a schedule-update Retrofit response into an untyped result, so callers must check its
 * type. Success gives the ScheduleUpdateRes body, an HTTP error gives the error field parsed from
 * the error body, and any exception gives a fixed message.
 */
package com.landalin.axiata.iotapp.braneDor

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateRes
import retrofit2.Response

object UpdateSocketScheduleResponseMapper : (Response<ScheduleUpdateRes>) -> Any {
    override fun invoke(response: Response<ScheduleUpdateRes>): Any {
        return try {
            if (response.isSuccessful) {
                response.body()!!
            } else {
                // A malformed error body makes Gson throw, and the fixed message is returned
                // instead.
                val errorModelRes: ErrorModel = Gson()
                    .fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                logVerbose("onError: $errorModelRes", "UpdateSocketScheduleVM")
                errorModelRes.error
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
