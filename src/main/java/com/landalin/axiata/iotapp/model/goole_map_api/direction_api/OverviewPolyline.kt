package com.landalin.axiata.iotapp.model.goole_map_api.direction_api

import com.google.gson.annotations.SerializedName

/**
 * The route's encoded polyline; points is empty when the key is absent.
 */
data class OverviewPolyline(

	@field:SerializedName("points")
	val points: String = ""
)
