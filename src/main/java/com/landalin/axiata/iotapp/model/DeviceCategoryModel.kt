/*
 * Holds one category's device counts and two names, each mapped by Gson under its own key.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class DeviceCategoryModel(
    @SerializedName("count")
    val count:Int=0,
    @SerializedName("online")
    val online:Int,
    @SerializedName("offline")
    val offline:Int,
    @SerializedName("showAbleName")
    val showAbleName:String,
    @SerializedName("categoryName")
    val categoryName:String
)
