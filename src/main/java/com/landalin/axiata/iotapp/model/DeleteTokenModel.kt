/*
 * Holds the single status string that Gson reads from a token deletion reply.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class DeleteTokenModel(
    @SerializedName("status")
    val status: String
)
