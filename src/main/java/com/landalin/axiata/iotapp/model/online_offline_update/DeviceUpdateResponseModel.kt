/*
 * Holds the single string that Gson reads from the JSON key code.
 */
package com.landalin.axiata.iotapp.model.online_offline_update

import com.google.gson.annotations.SerializedName

data class DeviceUpdateResponseModel(
    @SerializedName("code")
    val code: String
)
