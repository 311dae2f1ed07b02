/*
 * Request body carrying a device IMEI and category, both optional and null unless given.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class ProfileDataRequestModel(
    @SerializedName("imei")
    val imei: String? = null,
    @SerializedName("category")
    val category: String? = null
)
