/*
 * Maps an update-names response to an UpdateNGangNamesResponseModel on success, the ErrorModel's
 * error field on an HTTP error, or a fixed string when anything throws, all typed as Any. Unlike
 * the schedule handlers, it writes no log on the error path. Its fallback text also differs, so
 * callers matching on that string must use this one.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.update_n_gang_names.UpdateNGangNamesResponseModel
import retrofit2.Response

internal object UpdateUserSwitchNamesResponseHandler : (Response<UpdateNGangNamesResponseModel>) -> (Any) {

    /*****************************************************************************************************************
     *                                                                                                               *
     *                                          Response Handler                                                     *
     *                                                                                                               *
     *****************************************************************************************************************/
    override fun invoke(response: Response<UpdateNGangNamesResponseModel>): Any {
        try {
            if (response.isSuccessful) {
                return response.body() as UpdateNGangNamesResponseModel
            } else {
                val errorResponse: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                return errorResponse.error
            }
        } catch (ex: Exception) {
            // Covers a null success body, an unparsable error body and any other exception alike.
            return "Error While Adding the Switch!!"
        }
    }
}
