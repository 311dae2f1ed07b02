/*
 * Wraps a parent-category reply: a status code and a list whose entries may themselves be null.
 */
package com.landalin.axiata.iotapp.model.feedback.parent_category

import com.google.gson.annotations.SerializedName

data class GetParentCategoryResponse(

	@field:SerializedName("code")
	val code: Int? = null,

	@field:SerializedName("category")
	val category: List<CategoryItem?>? = null
)
