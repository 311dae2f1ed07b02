/*
 * Records a numbered, named permission and whether it is granted; all fields are val, so changing
 * the flag needs copy().
 */
package com.landalin.axiata.iotapp.model.adapter_models

import com.google.gson.annotations.SerializedName

data class RequiredPermissionsModel(
    @SerializedName("permissionNo")
    val permissionNo: Int,
    @SerializedName("permissionName")
    val permissionName: String,
    @SerializedName("isPermissionGranted")
    val isPermissionGranted: Boolean
)
