/*
 * Reduces the status update response to one value for
 * NotificationListViewModel.postNotificationStatus: the update body, the error field the server
 * sent, or a fixed message.
 */
package com.landalin.axiata.iotapp.notifications.notification_list

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationUpdateResponseModel
import retrofit2.Response

internal object PostNotificationStatusResponseHandler : Function1<Response<NotificationUpdateResponseModel>, Any?> {
    override fun invoke(response: Response<NotificationUpdateResponseModel>): Any? {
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
            // A null success body, an error body that fails to read or a Gson parse failure all
            // lead here, so the subscriber sees this text in place of an error.
            return "Error Occurred!! Please try later."
        }
    }
}
