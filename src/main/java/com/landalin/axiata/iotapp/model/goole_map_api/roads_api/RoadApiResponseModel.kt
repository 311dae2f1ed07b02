/*
 * Gson model wrapping the "snappedPoints" array, which stays null rather than empty when the key
 * is absent.
 */
package com.landalin.axiata.iotapp.model.goole_map_api.roads_api

import com.google.gson.annotations.SerializedName

data class RoadApiResponseModel(

	@field:SerializedName("snappedPoints")
	val snappedPoints: List<SnappedPointsItem>? = null
)
