/*
 * Interprets the tracker profile response for DeviceSelectedListener, which applies it through
 * Function1Mapper and forwards the result to FeedbackCreateActivity.onRequestResult. That receiver
 * gets a ProfileDataResponseModel, the parsed error field, or a fixed fallback String.
 */
package com.landalin.axiata.iotapp.feedback

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataResponseModel
import retrofit2.Response

// Returns the response body, or the server's error message on failure
object ProfileDataResponseHandler : (Response<ProfileDataResponseModel>) -> Any? {
    override fun invoke(response: Response<ProfileDataResponseModel>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            if (response.isSuccessful) {
                // A null body fails this cast and falls to the catch, so it is reported as the
                // fallback text.
                response.body() as ProfileDataResponseModel
            } else {
                val errorModel: ErrorModel
                val errorRes =
                        Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                errorModel = errorRes
                Log.e("g", "onSuccess: $errorModel")
                errorModel.error
            }
        } catch (e: Exception) { "Error Occurred!! Please try later." }
    }
}
