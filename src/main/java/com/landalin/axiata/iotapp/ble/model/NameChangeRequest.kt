/*
 * Body for a server rename. changeDeviceNameServer sends the address as device_mac.
 */
package com.landalin.axiata.iotapp.ble.model

import com.google.gson.annotations.SerializedName

class NameChangeRequest(
    @SerializedName("device_mac")
    val device_mac: String,
    @SerializedName("device_name")
    val device_name: String) {
}
