/*
 * Holds a numeric code and an error string, each read by Gson under its own key.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class ErrorModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("error")
    val error: String
)
