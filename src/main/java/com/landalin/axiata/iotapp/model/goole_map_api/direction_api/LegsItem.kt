package com.landalin.axiata.iotapp.model.goole_map_api.direction_api

import com.google.gson.annotations.SerializedName

/**
 * One leg of a route; every field is null when its key is absent.
 */
data class LegsItem(

	@field:SerializedName("start_location")
	val startLocation: StartLocation? = null,

	@field:SerializedName("end_location")
	val endLocation: EndLocation? = null,

	@field:SerializedName("end_address")
	val endAddress: String? = null,

	@field:SerializedName("distance")
	val distance: Distance? = null,

	@field:SerializedName("duration")
	val duration: Duration? = null
)
