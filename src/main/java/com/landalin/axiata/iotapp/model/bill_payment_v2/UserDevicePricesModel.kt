/*
 * Gson reads a numeric code and the pricelist array into PriceList rows.
 */
package com.landalin.axiata.iotapp.model.bill_payment_v2

import com.google.gson.annotations.SerializedName

data class UserDevicePricesModel(
	@SerializedName("code")
    val code: Int,
	@SerializedName("pricelist")
    val priceList: List<PriceList>
)
