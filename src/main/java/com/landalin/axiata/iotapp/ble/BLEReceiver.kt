/*
 * Turns broadcast intents from the BLE side into calls on one registered BLECallbacks, choosing
 * the method by the intent's action string. Connect, disconnect and device-off events also show a
 * short toast. setCallbacks must run before events arrive; until then every callback call is
 * skipped, but the toasts still appear.
 */
package com.landalin.axiata.iotapp.ble

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

class BLEReceiver: BroadcastReceiver() {
    //instance of BLECallbacks to pass back relevant information to activity or fragment
    private var callbacks: BLECallbacks? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("reciever","Action in broadcast::::" + intent?.action)
        // A null or unlisted action matches no branch, so the broadcast is ignored.
        when (intent?.action) {
            "SINGLE_CLICK" -> callbacks?.onSingleClick()
            "DOUBLE_CLICK" -> callbacks?.onDoubleClick()
            "GATT_CONNECTED" -> {
                callbacks?.onConnected()
                // The toast does not depend on callbacks, so it shows even when none are
                // registered.
                Toast.makeText(context, "Device Connected", Toast.LENGTH_SHORT).show ()
            }
            "GATT_DISCONNECTED" -> {
                callbacks?.onDisconnected()
                Toast.makeText(context, "Device Disconnected", Toast.LENGTH_SHORT).show ()
            }
            "DEVICE_OFF" ->{
                callbacks?.onDeviceOff()
                Toast.makeText(context, "Device Turned off", Toast.LENGTH_SHORT).show ()
            }
            "ALARM_TRIGGERED" ->{
                callbacks?.onAlarmTriggered()
            }

            "BATTERY_LEVEL" ->{
                val level =  intent?.extras?.getInt("BATTERY_LEVEL")
                // Bundle.getInt returns 0 for a missing key, so level is null only when the intent
                // has no extras; in that case 99 is passed on.
                if(level != null) {
                    callbacks?.onBatteryLevelReceived(level)
                }
                else{
                    callbacks?.onBatteryLevelReceived(99)
                }
            }
            "RSSI_RECEIVED" ->{
                // The RSSI is read from the extras under the same string as the action name.
                val rssi =  intent?.extras?.getInt("RSSI_RECEIVED")
                callbacks?.onRssiReceived(rssi!!)
            }
        }
    }

    //simple setter for callbacks
    fun setCallbacks(callbacks: BLECallbacks) {
        this.callbacks = callbacks
    }
}
