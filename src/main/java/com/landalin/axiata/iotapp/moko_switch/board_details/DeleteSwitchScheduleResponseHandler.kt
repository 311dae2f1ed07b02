/*
 * Maps a delete-schedule response to one Any result. It returns the DeleteScheduleRes body when
 * the HTTP status is 2xx, the error field of the JSON error body otherwise, and a fixed retry
 * message if casting, reading or parsing throws. Callers tell these apart by runtime type.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.moko_switch.DeleteScheduleRes
import retrofit2.Response

internal object DeleteSwitchScheduleResponseHandler : (Response<DeleteScheduleRes>) -> (Any) {

    /*****************************************************************************************************************
     *                                                                                                               *
     *                                         Response Handler                                                      *
     *                                                                                                               *
     *****************************************************************************************************************/
    override fun invoke(response: Response<DeleteScheduleRes>): Any {
        try {
            if (response.isSuccessful) {
                return response.body() as DeleteScheduleRes
            } else {
                val errorResponse: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                // Only the error path logs, under the MokoSwitchDetailsVM tag; the success and
                // catch paths leave no log.
                logVerbose("onError: $errorResponse", "MokoSwitchDetailsVM")
                return errorResponse.error
            }
        } catch (ex: Exception) {
            // The catch is broad, so a null success body is reported with the same text as a
            // failed parse.
            return "Error Occurred!! Please try later."
        }
    }
}
