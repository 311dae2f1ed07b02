package com.landalin.axiata.iotapp.model.goole_map_api.direction_api

import com.google.gson.annotations.SerializedName

/**
 * A leg's travel time as display text (e.g. "25 mins"); null when "text" is absent.
 */
data class Duration(

	@field:SerializedName("text")
	val text: String? = null
)
