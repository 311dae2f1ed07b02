/*
 * Gson model pairing a Southwest and a Northeast object, each null when its JSON key is missing.
 */
package com.landalin.axiata.iotapp.model.goole_map_api.places_api

import com.google.gson.annotations.SerializedName

data class Viewport(

	@field:SerializedName("southwest")
	val southwest: Southwest? = null,

	@field:SerializedName("northeast")
	val northeast: Northeast? = null
)
