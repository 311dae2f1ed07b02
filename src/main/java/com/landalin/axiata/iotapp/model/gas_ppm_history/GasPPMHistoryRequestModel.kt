/*
 * Request body naming a topic and a day, both sent as strings.
 */
package com.landalin.axiata.iotapp.model.gas_ppm_history

import com.google.gson.annotations.SerializedName

data class GasPPMHistoryRequestModel(

	@field:SerializedName("topic")
	val topic: String,

	@field:SerializedName("day")
	val day: String
)
