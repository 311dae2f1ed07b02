package com.landalin.axiata.iotapp.model.goole_map_api.direction_api

import com.google.gson.annotations.SerializedName

/**
 * A leg's distance as display text (e.g. "12.3 km"); null when "text" is absent.
 */
data class Distance(

	@field:SerializedName("text")
	val text: String? = null
)
