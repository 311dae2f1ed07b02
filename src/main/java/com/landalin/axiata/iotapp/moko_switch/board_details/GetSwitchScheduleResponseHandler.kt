/*
 * Reduces a fetch-schedule-list response to a SwitchScheduleListRes, the server's error value, or
 * a fixed fallback string, all returned as Any, so no exception leaves the handler. The error path
 * deserializes the raw error body with a new Gson instance on each call.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.moko_switch.SwitchScheduleListRes
import retrofit2.Response

internal object GetSwitchScheduleResponseHandler : (Response<SwitchScheduleListRes>) -> (Any) {

    /*****************************************************************************************************************
     *                                                                                                               *
     *                                         Response Handler                                                      *
     *                                                                                                               *
     *****************************************************************************************************************/
    override fun invoke(response: Response<SwitchScheduleListRes>): Any {
        try {
            if (response.isSuccessful) {
                return response.body() as SwitchScheduleListRes
            } else {
                // string() consumes the OkHttp error body, so it can't be read again after this.
                val errorResponse: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                logVerbose("onError: $errorResponse", "MokoSwitchDetailsVM")
                return errorResponse.error
            }
        } catch (ex: Exception) {
            // Reached for a null success body, a malformed error body or any other exception; the
            // cause is discarded.
            return "Error Occurred!! Please try later."
        }
    }
}
