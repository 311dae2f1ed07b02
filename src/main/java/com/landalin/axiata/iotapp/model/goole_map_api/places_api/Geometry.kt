package com.landalin.axiata.iotapp.model.goole_map_api.places_api

import com.google.gson.annotations.SerializedName

/**
 * The place's position and its recommended viewport; either is null when its key is absent.
 */
data class Geometry(

	@field:SerializedName("location")
	val location: Location? = null,

	@field:SerializedName("viewport")
	val viewport: Viewport? = null
)
