/*
 * Handles the result of the user login that starts detector setup. On success it moves the step
 * label to step 2 and requests an activator token, passing the result to
 * SmokeDetectorTokenListener. On failure it only shows a long toast with the code and message.
 */
package com.landalin.axiata.iotapp.smokeDetector

import android.util.Log
import android.widget.Toast
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk

class SmokeDetectorLoginListener(private val home: SmokeDetectorHome) : ILoginCallback {

    override fun onSuccess(user: User) {
        home
            .binding
            .installDirection
            .tvSmokeStepCount
            .text = "Configuring your device: Step 2"
        Log.d("SmokeDetectorHome", "login success: " + "Login succeeded")
        TuyaHomeSdk
            .getActivatorInstance()
            .getActivatorToken(
                20437501L,
                SmokeDetectorTokenListener(home)
            )
    }

    override fun onError(code: String, error: String) {
        Toast
            .makeText(home, "code:" + code + "error:" + error, Toast.LENGTH_LONG)
            .show()
    }
}
