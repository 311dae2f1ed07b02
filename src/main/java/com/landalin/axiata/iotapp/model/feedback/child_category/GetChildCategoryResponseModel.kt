/*
 * Child-category lookup reply; both code and the category list default to null when absent.
 */
package com.landalin.axiata.iotapp.model.feedback.child_category

import com.google.gson.annotations.SerializedName

data class GetChildCategoryResponseModel(

	@field:SerializedName("code")
	val code: Int? = null,

	@field:SerializedName("category")
	val category: List<CategoryItem>? = null
)
