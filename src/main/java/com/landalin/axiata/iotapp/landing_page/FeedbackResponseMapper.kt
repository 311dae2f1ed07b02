/*
 * Converts an AddNotificationResponse call result into its body on success, or into the error
 * field of the ErrorModel parsed from the error body on an HTTP error. Any exception, including
 * one from a null body, yields the fixed error string.
 */
package com.landalin.axiata.iotapp.landing_page

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.notificationSettingsModel.AddNotificationResponse
import retrofit2.Response

/**
 * Holds the view model only to read its tag for logging.
 */
internal class FeedbackResponseMapper(private val viewModel: HomeActivityVM) : (Response<AddNotificationResponse>) -> Any {
    override fun invoke(response: Response<AddNotificationResponse>): Any {
        return try {
            if (response.isSuccessful) {
                response.body() as AddNotificationResponse
            } else {
                val gson = Gson()
                val errorModel: ErrorModel = gson.fromJson<ErrorModel>(response.errorBody()?.string(), ErrorModel::class.java)
                logVerbose("onError: $errorModel", viewModel.tag)
                errorModel.error
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }

}
