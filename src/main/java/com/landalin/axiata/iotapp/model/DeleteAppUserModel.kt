/*
 * Holds the numeric code and status string that Gson reads after an app user deletion.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class DeleteAppUserModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("status")
    val status: String
)
