package com.landalin.axiata.iotapp.login.login_with_otp

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class LoginWithOTPActivityVM(application: Application) : AndroidViewModel(application) {

    companion object {

        /**
         * Compile-time constant, so reads elsewhere are inlined by the compiler.
         */
        const val defaultValue = 0
    }
}
