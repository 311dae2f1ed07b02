package com.landalin.axiata.iotapp.model.goole_map_api.roads_api

import com.google.gson.annotations.SerializedName

/**
 * A snapped point's position; both fields are null when their keys are absent.
 */
data class Location(

	@field:SerializedName("latitude")
	val latitude: Double? = null,

	@field:SerializedName("longitude")
	val longitude: Double? = null
)
