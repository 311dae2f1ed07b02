/*
 * Gson model for one "snappedPoints" entry: a "placeId" string, an "originalIndex" integer and a
 * Location, all nullable and left null when absent.
 */
package com.landalin.axiata.iotapp.model.goole_map_api.roads_api

import com.google.gson.annotations.SerializedName

data class SnappedPointsItem(

	@field:SerializedName("placeId")
	val placeId: String? = null,

	@field:SerializedName("originalIndex")
	val originalIndex: Int? = null,

	@field:SerializedName("location")
	val location: Location? = null
)
