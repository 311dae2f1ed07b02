package com.landalin.axiata.iotapp.model.goole_map_api.direction_api

/**
 * Query values for a Directions request; origin and destination are "lat,lng" or "place_id:<id>".
 */
data class DirectionApiRequestModel(
	val origin: String,
	val destination: String,
	val mode: String,
	val key: String
)
