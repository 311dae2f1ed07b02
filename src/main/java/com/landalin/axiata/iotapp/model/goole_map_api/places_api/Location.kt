/*
 * A place's coordinates under geometry; either stays null if its key is missing.
 */
package com.landalin.axiata.iotapp.model.goole_map_api.places_api

import com.google.gson.annotations.SerializedName

data class Location(

	@field:SerializedName("lat")
	val lat: Double? = null,

	@field:SerializedName("lng")
	val lng: Double? = null
)
