/*
 * Converts an update-schedule response into a ScheduleUpdateRes, the server's error value or a
 * fixed message, returned as Any so callers branch on the runtime type. Its logic matches
 * UpdateSwitchScheduleResponseHandler, which takes the same response type; only the log tag
 * differs.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateRes
import retrofit2.Response

internal object UpdateSchedulerResponseHandler : (Response<ScheduleUpdateRes>) -> (Any) {

    /*****************************************************************************************************************
     *                                                                                                               *
     *                                       Response Handler                                                        *
     *                                                                                                               *
     *****************************************************************************************************************/
    override fun invoke(response: Response<ScheduleUpdateRes>): Any {
        try {
            if (response.isSuccessful) {
                // A 2xx reply with a null body fails this cast and lands in the catch.
                return response.body() as ScheduleUpdateRes
            } else {
                val errorResponse: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                // Logs under the UpdateSchedulerVM tag, and only on this error path.
                logVerbose("onError: $errorResponse", "UpdateSchedulerVM")
                return errorResponse.error
            }
        } catch (ex: Exception) {
            return "Error Occurred!! Please try later."
        }
    }
}
