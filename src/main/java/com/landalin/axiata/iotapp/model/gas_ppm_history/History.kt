/*
 * Holds the MAX and MIN values of a gas history, both kept as strings.
 */
package com.landalin.axiata.iotapp.model.gas_ppm_history

import com.google.gson.annotations.SerializedName

data class History(

	@field:SerializedName("MAX")
	val MAX: String,

	@field:SerializedName("MIN")
	val MIN: String
)
