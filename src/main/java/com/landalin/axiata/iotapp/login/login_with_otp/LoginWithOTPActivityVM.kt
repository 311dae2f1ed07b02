/*
 * View model exposing the two OTP login calls as Singles, each mapping the raw Retrofit response
 * through its handler object so subscribers receive a model or a String message.
 */
package com.landalin.axiata.iotapp.login.login_with_otp

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import com.landalin.axiata.iotapp.model.get_otp.CheckLoginOTPRequestModel
import com.landalin.axiata.iotapp.model.get_otp.GetOTPRequestModel
import io.reactivex.Single
import remote.api.ApiService

class LoginWithOTPActivityVM(application: Application) : AndroidViewModel(application) {

    fun getOTP(apiService: ApiService, prefs: SharedPreferences, request: GetOTPRequestModel): Single<Any> =
        apiService.getOtp(request).map { GetOTPResponseHandler(it) }

    /**
     * Unlike getOTP, codes 1104 and 1105 arrive here as a response model, not a string.
     */
    fun checkloginOTP(apiService: ApiService, prefs: SharedPreferences, request: CheckLoginOTPRequestModel): Single<Any> =
        apiService.checkLoginOtp(request).map { CheckLoginOTPResponseHandler(it) }

    companion object {

        const val defaultValue = 0
    }
}
