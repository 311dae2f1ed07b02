package com.landalin.axiata.iotapp.notifications.notification_settings

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.user_devices.UserDevicesModel
import retrofit2.Response

internal object UserDevicesResponseMapper : (Response<UserDevicesModel>) -> Any? {
    /**
     * Like the other mappers, this returns the body or the error field. On failure it prints the
     * stack trace and returns a fixed message.
     */
    override fun invoke(response: Response<UserDevicesModel>): Any? = try {
        if (response.isSuccessful) {
            response.body() as UserDevicesModel
        } else {
            val errorJson = response.errorBody()?.string()
            val errorModelRes: ErrorModel = Gson().fromJson(errorJson, ErrorModel::class.java)
            logVerbose("errorModelRes: ${errorModelRes}", "NotificationSettingsActivityVM")
            errorModelRes.error
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        "Error Occurred!! Please try later."
    }
}
