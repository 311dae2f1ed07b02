/*
 * Holds one lambda that turns a snooze response into its SnifferModel body, the server's error
 * text, or an "Error While Snoozing" string; its result type is Any.
 */
package com.landalin.axiata.iotapp.gasSniffer

import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.topic_publish.SnoozeSnifferModel
import retrofit2.Response

internal class SnoozeDeviceResponseHandler {
    val onSnoozeDeviceResponse = { res: Response<SnoozeSnifferModel> ->
        try {
            if (res.isSuccessful)
                res.body() as SnoozeSnifferModel
            else {
                // Reading errorBody consumes its stream, so it can be read only once.
                val authErrorResString = res.errorBody()?.string()
                val errorModel = Gson().fromJson(authErrorResString, ErrorModel::class.java)
                errorModel.error
            }
        } catch (exception: Exception) {
            "Error While Snoozing: $exception"
        }
    }
}
