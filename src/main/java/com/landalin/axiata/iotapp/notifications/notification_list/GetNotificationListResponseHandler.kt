/*
 * Turns the notification list response into one value for NotificationListViewModel: the parsed
 * body on success, the error field of the parsed error body on failure, or a fixed message if
 * anything throws.
 */
package com.landalin.axiata.iotapp.notifications.notification_list

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationListResponseModel
import retrofit2.Response

internal object GetNotificationListResponseHandler : Function1<Response<NotificationListResponseModel>, Any?> {
    override fun invoke(response: Response<NotificationListResponseModel>): Any? {
        try {
            return if (response.isSuccessful) {
                response.body()!!
            } else {
                val model: ErrorModel = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorModel::class.java
                )
                logVerbose("onError: $model", NotificationListViewModel.TAG)
                model.error
            }
        } catch (e: Exception) {
            // A null success body hitting the !!, or an error body that fails to read or parse,
            // ends here, so the subscriber gets this text rather than an error.
            return "Error Occurred!! Please try later."
        }
    }
}
