/*
 * App version record read by Gson; every field is nullable, so absent JSON keys stay null.
 */
package com.landalin.axiata.iotapp.model.appversion

import com.google.gson.annotations.SerializedName

data class AppVersion(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("os")
    val os: String?,
    @SerializedName("versionCode")
    val versionCode: Int?
)
