/*
 * Maps a Retrofit response from deleting a socket schedule to one untyped result: the body on
 * success, otherwise an error value, so callers must check the returned type.
 */
package com.landalin.axiata.iotapp.braneDor

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.moko_switch.DeleteScheduleRes
import retrofit2.Response

object DeleteSocketScheduleHandler : (Response<DeleteScheduleRes>) -> Any? {
    override fun invoke(it: Response<DeleteScheduleRes>): Any? {
        return try {
            if (it.isSuccessful) {
                // A null body throws here, and the catch returns its generic message instead.
                it.body()!!
            } else {
                val errorBody: ErrorModel = Gson().fromJson(it.errorBody()?.string(), ErrorModel::class.java)
                logVerbose("onError: $errorBody", "SocketScheduleHomeVM")
                errorBody.error
            }
        } catch (e: java.lang.Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
