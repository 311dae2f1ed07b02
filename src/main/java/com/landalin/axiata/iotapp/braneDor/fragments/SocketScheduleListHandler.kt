/*
 * Maps a schedule-list Response to its body on success, or to the ErrorModel error text on an HTTP
 * error. It returns a fixed message if anything throws, including a null body or an unparseable
 * error body.
 */
package com.landalin.axiata.iotapp.braneDor.fragments

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleListRes
import retrofit2.Response

internal object SocketScheduleListHandler : (Response<SocketScheduleListRes>) -> Any {
    override fun invoke(response: Response<SocketScheduleListRes>): Any {
        // Exceptions are not logged here; the caller sees only the fixed text.
        return try {
            if (response.isSuccessful) {
                response.body() as SocketScheduleListRes
            } else {
                val gson = Gson()
                val errorResponse: ErrorModel = gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                logVerbose("onError: $errorResponse", "SocketScheduleHomeVM")
                errorResponse.error
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
