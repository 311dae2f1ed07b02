/*
 * Mutable, Serializable tag state. saveDevice and updateDevice copy every field except itemType
 * into a BleDevice.
 */
package com.landalin.axiata.iotapp.ble.model

import java.io.Serializable

class BLEHomeItem(
    var name: String,
    var connectionStatus: Boolean,
    var distance: Double,
    var itemType: Int,
    var batteryPer: Int,
    var address: String,
    var Rssi: Int
) : Serializable {


}
