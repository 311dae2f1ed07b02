/*
 * Request body holding one imei string, serialized by Gson under the key imei.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class ProfileChargingLevelRequestModel(
    @SerializedName("imei")
    val imei: String
)
