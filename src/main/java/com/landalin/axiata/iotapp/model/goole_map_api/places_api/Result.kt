package com.landalin.axiata.iotapp.model.goole_map_api.places_api

import com.google.gson.annotations.SerializedName

/**
 * The looked-up place; geometry is null when the key is absent (e.g. on a non-"OK" status).
 */
data class Result(

	@field:SerializedName("geometry")
	val geometry: Geometry? = null
)
