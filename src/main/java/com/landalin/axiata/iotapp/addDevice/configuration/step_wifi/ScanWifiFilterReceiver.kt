/*
 * Wraps a WifiScanFragment so a broadcast registration can log each incoming action under the
 * WiFiStepFragment tag. It then hands matching intents on to the fragment's own scan receiver.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.landalin.axiata.iotapp.logInfo

class ScanWifiFilterReceiver : BroadcastReceiver {

   private val fragment: WifiScanFragment
   constructor(fragment: WifiScanFragment): super(){
        this.fragment=fragment
   }

        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.getAction()
            logInfo(
                "registerScanWifiFilter.onReceive() called with ACTION: $action",
                "WiFiStepFragment"
            )
            // Only scan-result broadcasts reach the fragment's receiver; any other action is logged and
            // otherwise ignored.
            if (action == "android.net.wifi.SCAN_RESULTS") {
                // The same context and intent are passed on unchanged, so the fragment's receiver
                // reads the scan results itself.
                fragment.wifiScanReceiver.onReceive(context, intent)
            }
        }
}
