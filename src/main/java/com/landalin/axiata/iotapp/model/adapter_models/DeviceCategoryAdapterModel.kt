/*
 * Pairs a DeviceCategory with two integers, an icon value and a position, under Gson keys matching
 * the property names.
 */
package com.landalin.axiata.iotapp.model.adapter_models

import com.google.gson.annotations.SerializedName
import com.landalin.axiata.iotapp.enums.DeviceCategory

data class DeviceCategoryAdapterModel(
    @SerializedName("category")
    val category: DeviceCategory,
    @SerializedName("categoryIcon")
    val categoryIcon: Int,
    @SerializedName("categoryPos")
    val categoryPos: Int
)
