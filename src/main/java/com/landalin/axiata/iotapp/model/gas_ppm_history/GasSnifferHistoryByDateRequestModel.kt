/*
 * Request body naming a topic and a date range, with startDate and endDate sent as strings.
 */
package com.landalin.axiata.iotapp.model.gas_ppm_history

import com.google.gson.annotations.SerializedName

data class GasSnifferHistoryByDateRequestModel(

	@field:SerializedName("topic")
	val topic: String,

	@field:SerializedName("startDate")
	val startDate: String,

	@field:SerializedName("endDate")
	val endDate: String
)
