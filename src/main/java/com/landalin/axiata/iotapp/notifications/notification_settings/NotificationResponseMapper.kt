/*
 * Turns the response to a get-notification call into one untyped value. A successful response
 * yields its parsed body, and an unsuccessful one yields the error field of its JSON error body.
 * Any exception along the way yields a fixed message instead.
 */
package com.landalin.axiata.iotapp.notifications.notification_settings

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.notificationSettingsModel.GetNotificationResponse
import retrofit2.Response

internal object NotificationResponseMapper : (Response<GetNotificationResponse>) -> Any? {
    override fun invoke(response: Response<GetNotificationResponse>): Any? = try {
        if (response.isSuccessful) {
            // A null body fails this non-null cast, and the catch then returns the fixed message.
            response.body() as GetNotificationResponse
        } else {
            val errorJson = response.errorBody()?.string()
            // When there is no error body, Gson returns null for the null text, and assigning that
            // to a non-null ErrorModel throws.
            val errorModel: ErrorModel = Gson().fromJson(errorJson, ErrorModel::class.java)
            logVerbose("onError: ${errorModel}", "NotificationSettingsActivityVM")
            errorModel.error
        }
    } catch (e: Exception) {
        "Error Occurred!! Please try later."
    }
}
