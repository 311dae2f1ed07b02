package com.landalin.axiata.iotapp.model.goole_map_api.direction_api

import com.google.gson.annotations.SerializedName

/**
 * One route; legs and overviewPolyline are null when their keys are absent.
 */
data class RoutesItem(

	@field:SerializedName("legs")
	val legs: List<LegsItem?>? = null,

	@field:SerializedName("overview_polyline")
	val overviewPolyline: OverviewPolyline? = null
)
