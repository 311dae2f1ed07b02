/*
 * Mutable, Serializable holder of a device's name, Address and Rssi.
 */
package com.landalin.axiata.iotapp.ble.model

class FoundBLEDevice(var name: String, var Address: String, var Rssi: Int) : java.io.Serializable {

}
