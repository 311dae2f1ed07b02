/*
 * Holds one switch slot's name and integer state, mapped from JSON by Gson.
 */
package com.landalin.axiata.iotapp.model.user_devices

import com.google.gson.annotations.SerializedName

data class SwitchName(
    @SerializedName("SLOT")
    val slot: String,
    @SerializedName("STATE")
    val state: Int,
    @SerializedName("SWITCH_NAME")
    val switchName: String
)
