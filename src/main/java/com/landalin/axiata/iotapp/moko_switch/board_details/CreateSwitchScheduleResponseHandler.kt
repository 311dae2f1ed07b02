/*
 * Turns a create-schedule Retrofit response into a single Any value, which the caller inspects by
 * type. It returns a SwitchCreateScheduleRes on success, the ErrorModel's error field on an HTTP
 * error, or a fixed message string when anything in between throws. Failures thus travel as
 * ordinary values rather than exceptions.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.moko_switch.SwitchCreateScheduleRes
import retrofit2.Response

internal object CreateSwitchScheduleResponseHandler : (Response<SwitchCreateScheduleRes>) -> (Any) {

    /*****************************************************************************************************************
     *                                                                                                               *
     *                                          Response Handler                                                     *
     *                                                                                                               *
     *****************************************************************************************************************/
    override fun invoke(response: Response<SwitchCreateScheduleRes>): Any {
        try {
            if (response.isSuccessful) {
                // A successful reply with a null body fails this cast and ends in the catch below.
                return response.body() as SwitchCreateScheduleRes
            } else {
                // A malformed error body makes Gson throw, which also ends in the fixed message.
                val errorResponse: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                logVerbose("onError: $errorResponse", "SwitchSchedulerVM")
                return errorResponse.error
            }
        } catch (ex: Exception) {
            return "Error Occurred!! Please try later."
        }
    }
}
