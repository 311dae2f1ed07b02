package com.landalin.axiata.iotapp.model.goole_map_api.direction_api

import com.google.gson.annotations.SerializedName

/**
 * A Google web service error body; errorMessage is null when "error_message" is absent.
 */
data class GoogleMapApiErrorModel(

	@field:SerializedName("error_message")
	val errorMessage: String? = null
)
