package com.landalin.axiata.iotapp.model.goole_map_api.places_api

import com.google.gson.annotations.SerializedName

/**
 * Places Details reply; the coordinates are in result.geometry.location, and only status "OK" means success.
 */
data class LatLngFromPlaceIdResponse(

	@field:SerializedName("result")
	val result: Result? = null,

	@field:SerializedName("status")
	val status: String? = null
)
