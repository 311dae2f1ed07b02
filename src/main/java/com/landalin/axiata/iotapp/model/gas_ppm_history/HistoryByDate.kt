/*
 * One reading from a by-date reply: its topic, gas value and time, all as strings.
 */
package com.landalin.axiata.iotapp.model.gas_ppm_history

import com.google.gson.annotations.SerializedName

data class HistoryByDate(

	@field:SerializedName("topic")
	val topic: String,

	@field:SerializedName("gas")
	val gas: String,

	@field:SerializedName("time")
	val time: String
)
