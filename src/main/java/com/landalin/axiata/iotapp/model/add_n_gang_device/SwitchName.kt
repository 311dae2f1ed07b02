/*
 * One named switch slot in the add-device request, with both values sent as JSON strings.
 */
package com.landalin.axiata.iotapp.model.add_n_gang_device

import com.google.gson.annotations.SerializedName

data class SwitchName(
    @SerializedName("name")
    val name: String,
    @SerializedName("slot")
    val slot: String
)
