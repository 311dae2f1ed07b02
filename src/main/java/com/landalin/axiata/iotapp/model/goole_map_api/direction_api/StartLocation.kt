/*
 * Where a Directions route leg starts, in degrees.
 */
package com.landalin.axiata.iotapp.model.goole_map_api.direction_api

import com.google.gson.annotations.SerializedName

/**
 * Each coordinate stays null when its key is absent.
 */
data class StartLocation(

	@field:SerializedName("lat")
	val lat: Double? = null,

	@field:SerializedName("lng")
	val lng: Double? = null
)
