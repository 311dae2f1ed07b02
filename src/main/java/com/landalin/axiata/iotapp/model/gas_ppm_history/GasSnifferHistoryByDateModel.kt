/*
 * Maps a by-date gas reply; its "message" key carries the list of HistoryByDate readings.
 */
package com.landalin.axiata.iotapp.model.gas_ppm_history

import com.google.gson.annotations.SerializedName

data class GasSnifferHistoryByDateModel(

	@field:SerializedName("code")
	val code: Int,

	@field:SerializedName("message")
	val message: List<HistoryByDate>
)
