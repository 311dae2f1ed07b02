package com.landalin.axiata.iotapp.model.goole_map_api.direction_api

import com.google.gson.annotations.SerializedName

/**
 * Directions reply; routes is null, not an empty list, when the key is absent, and only status "OK" means success.
 */
data class DirectionApiResponseModel(

	@field:SerializedName("routes")
	val routes: List<RoutesItem?>? = null,

	@field:SerializedName("status")
	val status: String? = null
)
