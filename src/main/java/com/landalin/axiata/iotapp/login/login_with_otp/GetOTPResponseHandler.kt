/*
 * Maps a Retrofit get-OTP response to Any: the parsed body on success, the error model's error
 * field on an HTTP error, or a fixed message when reading, parsing or casting throws.
 */
package com.landalin.axiata.iotapp.login.login_with_otp

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.get_otp.GetOTPResponseModel
import retrofit2.Response

internal object GetOTPResponseHandler: Function1<Response<GetOTPResponseModel>, Any> {

    override fun invoke(response: Response<GetOTPResponseModel>): Any {
        try {
            if (response.isSuccessful) {
                return response.body() as GetOTPResponseModel
            } else {
                // A missing or unparsable error body throws here, so the caller gets the fixed
                // message.
                val error: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                val value = LoginWithOTPActivityVM.defaultValue
                logVerbose("onError: $error", "c")
                return error.error
            }
        } catch (e: Exception) {
            return "Error Occurred!! Please try later."
        }
    }
}
