/*
 * Gson-mapped reply holding an integer code and a message text.
 */
package com.landalin.axiata.iotapp.model.update_n_gang_names

import com.google.gson.annotations.SerializedName

data class UpdateNGangNamesResponseModel(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String
)
