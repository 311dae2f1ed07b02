/*
 * Generic response envelope; because data is typed Any, Gson fills it with plain maps, lists or
 * primitives.
 */
package com.landalin.axiata.iotapp.model.appversion

import com.google.gson.annotations.SerializedName

data class CommonResponseModel(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: Any?
)
