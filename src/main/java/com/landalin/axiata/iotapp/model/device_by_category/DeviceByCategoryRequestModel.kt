/*
 * Wraps a list of category strings for Gson under "categories".
 */
package com.landalin.axiata.iotapp.model.device_by_category

import com.google.gson.annotations.SerializedName

data class DeviceByCategoryRequestModel(
    @SerializedName("categories")
    val categories: ArrayList<String>,
)
