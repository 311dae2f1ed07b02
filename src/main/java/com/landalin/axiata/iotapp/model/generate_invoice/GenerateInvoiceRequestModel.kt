/*
 * Top-level invoice request that bundles each DevicePayment with the payer's msisdn, email and
 * product text into one JSON body.
 */
package com.landalin.axiata.iotapp.model.generate_invoice

import com.google.gson.annotations.SerializedName

/**
 * product_name and product_description keep snake_case property names that match their JSON keys.
 */
data class GenerateInvoiceRequestModel(
    @SerializedName("device_payments")
    val devicePayments: List<DevicePayment>,
    @SerializedName("msisdn")
    val msisdn: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("product_name")
    val product_name: String,
    @SerializedName("product_description")
    val product_description: String,
)
