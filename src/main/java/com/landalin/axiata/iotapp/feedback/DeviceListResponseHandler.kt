package com.landalin.axiata.iotapp.feedback

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.user_devices.UserDevicesModel
import retrofit2.Response

// Returns the response body, or the server's error message on failure
object DeviceListResponseHandler : (Response<UserDevicesModel>) -> Any? {
    /**
     * The result is either the response body or a String, so callers must check its type.
     */
    override fun invoke(response: Response<UserDevicesModel>): Any? {
        return try {

            if (response.isSuccessful) {
                // A successful response with no body fails this cast and ends in the catch.
                response.body() as UserDevicesModel

            } else {
                val errorModel: ErrorModel
                val errorRes =
                        Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                errorModel = errorRes
                logVerbose("errorModelRes: $errorModel","NotificationSettingsActivityVM")
                errorModel.error
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Like the other handlers, any failure here returns a readable message.
            "Error Occurred!! Please try later."
        }
    }
}
