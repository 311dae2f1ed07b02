/*
 * Request body for posting a tag activity to the server. Gson writes each field under its
 * snake_case key, and every value, coordinates and battery included, is sent as a string.
 */
package com.landalin.axiata.iotapp.ble.model

import com.google.gson.annotations.SerializedName

class AddActivityRequest(
    @SerializedName("device_mac")
    val device_mac: String,
    @SerializedName("activity_time")
    val activity_time: String,
    @SerializedName("device_status")
    val device_status: String,
    @SerializedName("battery_status")
    val battery_status: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("activity_type")
    val activity_type: String) {
}
