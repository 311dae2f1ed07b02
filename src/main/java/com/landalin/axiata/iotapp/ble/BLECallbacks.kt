package com.landalin.axiata.iotapp.ble

/**
 * interface defined in order to communicate with different fragments and activities from BLE broadcast receiver
 * each activity/fragment can then decide which action is required to be performed when different events fire
 */

interface BLECallbacks {
    fun onConnected()
    fun onDisconnected()
    fun onSingleClick()
    fun onDoubleClick()
    /**
     * level is the BATTERY_LEVEL extra, or 99 when the broadcast had no extras.
     */
    fun onBatteryLevelReceived(level: Int)
    fun onDeviceOff()
    fun onAlarmTriggered()
    /**
     * rssi is the RSSI_RECEIVED extra, or 0 when its key is missing.
     */
    fun onRssiReceived(rssi: Int)


}
