/*
 * Turns a Retrofit login-OTP-check response into a single Any: the body on success, a model or the
 * error field on failure, or a fixed message if anything throws, so callers must branch on the
 * runtime type.
 */
package com.landalin.axiata.iotapp.login.login_with_otp

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.get_otp.CheckLoginOTPResponseModel
import retrofit2.Response

internal object CheckLoginOTPResponseHandler : Function1<Response<CheckLoginOTPResponseModel>, Any> {

    override fun invoke(response: Response<CheckLoginOTPResponseModel>): Any {
        try {
            if (response.isSuccessful) {
                // A null body fails this cast and ends in the catch.
                return response.body() as CheckLoginOTPResponseModel
            } else {
                val error: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                val value = LoginWithOTPActivityVM.defaultValue
                logVerbose("onError: $error", "c")
                // These error codes still produce a response model carrying the code
                return if (error.code == 1104 || error.code == 1105) {
                    // For example, code 1105 yields CheckLoginOTPResponseModel(1105, "", "", "",
                    // ""), while code 400 would return error.error.
                    CheckLoginOTPResponseModel(error.code, "", "", "", "")
                } else {
                    error.error
                }
            }
        } catch (e: Exception) {
            return "Error Occurred!! Please try later."
        }
    }
}
