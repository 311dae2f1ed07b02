/*
 * Acts as the callback once BLE notification setup succeeds: it logs the success, then passes its
 * fragment to BleStepFragment.writeWiFiCredentialsToBle.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_ble

import com.landalin.axiata.iotapp.logInfo

class BleNotificationSetupRunnable(private val fragment: BleStepFragment) : Runnable {
    override fun run() {
        logInfo("Notification Setup Success", "BleStepFragment")
        BleStepFragment.writeWiFiCredentialsToBle(fragment)
    }
}
