/*
 * Turns the response to an add-notification call into one untyped value. A successful response
 * yields its parsed body, and an unsuccessful one yields the error field of its JSON error body.
 * Any exception along the way yields a fixed message instead.
 */
package com.landalin.axiata.iotapp.notifications.notification_settings

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.notificationSettingsModel.AddNotificationResponse
import retrofit2.Response

internal object AddNotificationResponseMapper : (Response<AddNotificationResponse>) -> Any? {
    override fun invoke(response: Response<AddNotificationResponse>): Any? = try {
        if (response.isSuccessful) {
            // If the body is null, the cast to a non-null type throws, and the catch returns the
            // fixed message.
            response.body() as AddNotificationResponse
        } else {
            val errorJson = response.errorBody()?.string()
            // A missing error body leaves errorJson null. Gson then returns null, the assignment
            // to a non-null ErrorModel throws, and the fixed message is returned.
            val errorModel: ErrorModel = Gson().fromJson(errorJson, ErrorModel::class.java)
            logVerbose("onError: ${errorModel}", "NotificationSettingsActivityVM")
            errorModel.error
        }
    } catch (e: Exception) {
        "Error Occurred!! Please try later."
    }
}
