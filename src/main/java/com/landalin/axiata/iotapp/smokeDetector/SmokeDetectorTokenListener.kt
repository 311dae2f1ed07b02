/*
 * Receives the activator token requested after login. Success saves the token on home before
 * starting the activator and moves the label to step 3. Failure shows the error message in the
 * label and stops there.
 */
package com.landalin.axiata.iotapp.smokeDetector

import com.tuya.smart.sdk.api.ITuyaActivatorGetToken

class SmokeDetectorTokenListener(private val home: SmokeDetectorHome) : ITuyaActivatorGetToken {

    override fun onSuccess(token: String) {
        home.token = token
        home
            .binding
            .installDirection
            .tvSmokeStepCount
            .text = "Configuring your device: Step 3"
        home.startActivator()
    }

    override fun onFailure(errorCode: String, errorMsg: String) {
        home
            .binding
            .installDirection
            .tvSmokeStepCount
            .text = "Configuring your device failed: $errorMsg"
    }
}
