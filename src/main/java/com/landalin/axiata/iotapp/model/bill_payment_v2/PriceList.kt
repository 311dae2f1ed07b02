/*
 * Gson builds one priced bundle row from upper-case JSON keys; note that BUNDLE_NAME lands in
 * deviceName, and that the dates and both prices stay strings.
 */
package com.landalin.axiata.iotapp.model.bill_payment_v2

import com.google.gson.annotations.SerializedName

/**
 * isSelected has no SerializedName, so Gson can match it only by its own field name; it is the one
 * var, so callers can change it after parsing.
 */
data class PriceList(
    @SerializedName("ADD_DATE")
    val addDate: String,
    @SerializedName("BUNDLE_NAME")
    val deviceName: String,
    @SerializedName("ID")
    val id: Int,
    @SerializedName("BUNDLE_ID")
    val bundleId: Int,
    @SerializedName("LAST_RENEWAL_DATE")
    val lastRenewalDate: String,
    @SerializedName("PRICE_WITHOUT_VAT")
    val priceWithoutVAT: String,
    @SerializedName("PRICE_WITH_VAT")
    val priceWithVAT: String,
    @SerializedName("RENEW_DATE")
    val renewDate: String,
    @SerializedName("USER_ID")
    val userId: Int,
    @SerializedName("USER_MOBILE")
    val userMobile: String,
    @SerializedName("VALIDITY")
    val validity: Int,
    @SerializedName("VTS_SIM")
    val vtsSim: String? = null,
    @SerializedName("SIM_TYPE")
    val simType: String? = null,
    @SerializedName("OPERATOR_ID")
    val operatorID: Int,
    var isSelected: Int
)
