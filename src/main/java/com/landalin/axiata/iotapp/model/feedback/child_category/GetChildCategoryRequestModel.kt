/*
 * Request body asking for the child categories under one parentID.
 */
package com.landalin.axiata.iotapp.model.feedback.child_category

import com.google.gson.annotations.SerializedName

data class GetChildCategoryRequestModel(
    @SerializedName("parentID")
    val parentID: Int
)
