/*
 * Body that Gson sends when a tag is registered. addLowEndDevice fills it with battery as decimal
 * text and is_active as "1" or "0" from the connection status.
 */
package com.landalin.axiata.iotapp.ble.model

import com.google.gson.annotations.SerializedName

class AddBLERequest(
    @SerializedName("device_mac")
    val device_mac: String,
    @SerializedName("deviceType")
    val deviceType: String,
    @SerializedName("deviceCategory")
    val deviceCategory: String,
    @SerializedName("device_name")
    val device_name: String,
    @SerializedName("battery_status")
    val battery_status: String,
    @SerializedName("is_active")
    val is_active: String
) {

}
