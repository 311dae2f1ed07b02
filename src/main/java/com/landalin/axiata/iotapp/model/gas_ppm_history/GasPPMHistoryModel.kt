/*
 * Maps a gas history reply: a code plus one History holding max and min.
 */
package com.landalin.axiata.iotapp.model.gas_ppm_history

import com.google.gson.annotations.SerializedName

data class GasPPMHistoryModel(

	@field:SerializedName("code")
	val code: Int,

	@field:SerializedName("history")
	val history: History
)
