/*
 * Turns a Retrofit socket-schedule-list response into one untyped value: the list body, or the
 * error field decoded from the JSON error body.
 */
package com.landalin.axiata.iotapp.braneDor

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleListRes
import retrofit2.Response

object GetSocketScheduleHandler : (Response<SocketScheduleListRes>) -> Any? {
    override fun invoke(it: Response<SocketScheduleListRes>): Any? {
        return try {
            if (it.isSuccessful) {
                it.body()!!
            } else {
                // A missing or malformed error body throws here, so the catch returns the fixed
                // message.
                val errorBody: ErrorModel = Gson().fromJson(it.errorBody()?.string(), ErrorModel::class.java)
                logVerbose("onError: $errorBody", "SocketScheduleHomeVM")
                errorBody.error
            }
        } catch (e: java.lang.Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
