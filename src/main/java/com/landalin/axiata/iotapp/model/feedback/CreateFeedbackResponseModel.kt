/*
 * Parsed reply to a feedback submission; complainID may be absent and then null.
 */
package com.landalin.axiata.iotapp.model.feedback

import com.google.gson.annotations.SerializedName

data class CreateFeedbackResponseModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("complainID")
    val complainID: String?
)
