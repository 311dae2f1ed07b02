/*
 * Turns a feedback insert response into one value: the body on success, the server's ErrorModel
 * error text on failure, or a fixed message if anything throws.
 */
package com.landalin.axiata.iotapp.landing_page.home

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.notificationSettingsModel.AddNotificationResponse
import retrofit2.Response

class FeedbackResponseMapper(private val vm: HomeFragmentVM) :
    Function1<Response<AddNotificationResponse>, Any> {

    override fun invoke(response: Response<AddNotificationResponse>): Any {
        return try {
            when {
                // A null body makes !! throw, and so does a missing or unparsable error body; the
                // catch turns either into the fallback message.
                response.isSuccessful -> response.body()!!
                else -> Gson()
                    .fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                    .also { logVerbose("onError: $it", vm.tag) }.error
            }
        } catch (exception: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
