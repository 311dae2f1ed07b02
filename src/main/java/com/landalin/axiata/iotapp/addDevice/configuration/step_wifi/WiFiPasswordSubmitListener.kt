/*
 * Applies a submitted password to the WifiScanFragment: it marks a device selected, stores the
 * password, updates the status text and saves the credentials. It then posts a connect event and a
 * step-advance event, in that order, on the default EventBus.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_wifi

import org.greenrobot.eventbus.EventBus

import com.landalin.axiata.iotapp.R
import events.StepAdvanceEvent
import events.WiFiConnectEvent

class WiFiPasswordSubmitListener(private val fragment:WifiScanFragment,private val ssid:String) : WiFiPasswordDialog.PasswordListener {
    
    override fun onPasswordEntered(password: String, showPassword: Boolean){
            fragment.deviceSelected = true
            fragment.wifiPassword = password
            fragment.binding.tvWifiStatus.setText(
                fragment.getString(R.string.press_next_to_configure)
            )
            fragment.storeWifiCredentials(ssid, showPassword)
            EventBus.getDefault().post(
                WiFiConnectEvent(
                    ssid,
                    password, fragment.searchQuery
                )
            )
            // The next step is the CURRENT_STEP_POSITION_KEY argument plus one, so 2 gives 3; with
            // no arguments it gives 1.
            EventBus.getDefault().post(
                StepAdvanceEvent(
                    (fragment.getArguments()?.getInt(
                        "CURRENT_STEP_POSITION_KEY"
                    ) ?: 0) + 1
                )
            )
        
    }
    
}
