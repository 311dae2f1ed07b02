/*
 * Holds one feedback category parsed by Gson, with JSON keys matched exactly, including uppercase
 * ones such as "STATUS".
 */
package com.landalin.axiata.iotapp.model.feedback.parent_category

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so a missing key stays null; the minutes and calendar-day values
 * arrive as strings.
 */
data class CategoryItem(

	@field:SerializedName("working_hour")
	val workingHour: String? = null,

	@field:SerializedName("STATUS")
	val status: Int? = null,

	@field:SerializedName("sla_minutes")
	val slaMinutes: String? = null,

	@field:SerializedName("working_day")
	val workingDay: String? = null,

	@field:SerializedName("ID")
	val id: Int? = null,

	@field:SerializedName("CATEGORY_NAME")
	val categoryName: String? = null,

	@field:SerializedName("PARENT_ID")
	val parentId: Int? = null,

	@field:SerializedName("is_calendar_day")
	val isCalendarDay: String? = null
)
