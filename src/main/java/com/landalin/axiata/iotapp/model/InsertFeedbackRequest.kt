/*
 * Request body Gson serializes with an integer "user_feedback" and a "user_comment" string.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

class InsertFeedbackRequest(@SerializedName("user_feedback") val user_feedback: Int,
                            @SerializedName("user_comment") val user_comment: String)
