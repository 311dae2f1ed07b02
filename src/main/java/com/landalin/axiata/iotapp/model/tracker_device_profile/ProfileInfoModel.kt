/*
 * Holds one title and value text pair plus an isHint flag, mapped by Gson from same-named keys.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class ProfileInfoModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("isHint")
    val isHint: Boolean
)
