package com.landalin.axiata.iotapp.model.goole_map_api.places_api

/**
 * Query values for a Places Details lookup: the place id ("place_id") and the API key ("key").
 */
data class LatLngFromPlaceIdRequestModel(
	val placeid: String,
	val key: String
)
