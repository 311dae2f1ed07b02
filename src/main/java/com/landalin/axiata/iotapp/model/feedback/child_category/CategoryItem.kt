/*
 * One child category parsed by Gson, which reads the @field: annotations on backing fields to map
 * upper- and snake-case keys; every property defaults to null, so absent keys stay null.
 */
package com.landalin.axiata.iotapp.model.feedback.child_category

import com.google.gson.annotations.SerializedName

data class CategoryItem(

	@field:SerializedName("working_hour")
	val workingHour: Int? = null,

	@field:SerializedName("STATUS")
	val status: Int? = null,

	@field:SerializedName("sla_minutes")
	val slaMinutes: Int? = null,

	@field:SerializedName("working_day")
	val workingDay: Int? = null,

	@field:SerializedName("ID")
	val id: Int? = null,

	@field:SerializedName("CATEGORY_NAME")
	val categoryName: String? = null,

	@field:SerializedName("PARENT_ID")
	val parentID: Int? = null,

	@field:SerializedName("is_calendar_day")
	val isCalendarDay: Int? = null
)
