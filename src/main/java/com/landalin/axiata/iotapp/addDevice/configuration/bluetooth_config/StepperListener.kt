/*
 * Listens to page changes on BluetoothStepperActivity's stepper. Only onStepSelected does any
 * work: it turns search visibility on when the selected step is the Wi-Fi scan fragment and off
 * for every other step.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config

import android.view.View
import androidx.fragment.app.Fragment
import com.landalin.axiata.iotapp.addDevice.configuration.step_wifi.WifiScanFragment
import com.landalin.axiata.iotapp.logInfo
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError

class StepperListener(private val activity: BluetoothStepperActivity) :
    StepperLayout.StepperListener {
    override fun onCompleted(completeButton: View?) {}
    override fun onError(verificationError: VerificationError) {}
    override fun onReturn() {}
    override fun onStepSelected(newStepPosition: Int) {
        logInfo("onStepSelected() position: $newStepPosition", "BluetoothStepperActivity")
        // If findStep returns null, the nullable cast lets it through to the else branch, which
        // hides search.
        when (activity.mStepperAdapter.findStep(newStepPosition) as Fragment?) {
            is WifiScanFragment -> BluetoothStepperActivity.toggleSearchVisibility(activity, true)
            else -> BluetoothStepperActivity.toggleSearchVisibility(activity, false)
        }
    }
}
