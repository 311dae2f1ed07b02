/*
 * Gson-serialized feedback complaint body: five non-null strings, each sent under a JSON key
 * matching its Kotlin property name.
 */
package com.landalin.axiata.iotapp.model.feedback

import com.google.gson.annotations.SerializedName

data class CreateFeedbackRequestModel(
    @SerializedName("msisdn")
    val msisdn: String,
    @SerializedName("complainType")
    val complainType: String,
    @SerializedName("parentCategory")
    val parentCategory: String,
    @SerializedName("childCategory")
    val childCategory: String,
    @SerializedName("complainDetails")
    val complainDetails: String
)
