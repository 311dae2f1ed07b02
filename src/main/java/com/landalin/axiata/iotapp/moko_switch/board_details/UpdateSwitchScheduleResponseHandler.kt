/*
 * Maps the update-schedule response used by MokoSwitchDetailsActivityVM.updateSwitchSchedule to
 * one Any value. It returns the ScheduleUpdateRes body on a 2xx status, the ErrorModel's error
 * field otherwise, or a fixed message when any step throws. No exception escapes, so failures
 * reach the subscriber's success path.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateRes
import retrofit2.Response

internal object UpdateSwitchScheduleResponseHandler : (Response<ScheduleUpdateRes>) -> (Any) {

    /*****************************************************************************************************************
     *                                                                                                               *
     *                                         Response Handler                                                      *
     *                                                                                                               *
     *****************************************************************************************************************/
    override fun invoke(response: Response<ScheduleUpdateRes>): Any {
        try {
            if (response.isSuccessful) {
                // A null body on success fails this cast and falls to the catch.
                return response.body() as ScheduleUpdateRes
            } else {
                // A malformed error body makes Gson throw, and the catch then replaces the
                // server's text with the fixed message.
                val errorResponse: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                logVerbose("onError: $errorResponse", "MokoSwitchDetailsVM")
                return errorResponse.error
            }
        } catch (ex: Exception) {
            return "Error Occurred!! Please try later."
        }
    }
}
