/*
 * One device's line in an invoice request; Gson writes the snake_case keys from the camelCase
 * properties.
 */
package com.landalin.axiata.iotapp.model.generate_invoice

import com.google.gson.annotations.SerializedName

/**
 * vtsSim and simType default to null so callers may omit them, and with Gson's default settings
 * those keys then drop out of the JSON.
 */
data class DevicePayment(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("device_name")
    val deviceName: String,
    @SerializedName("bundle_id")
    val bundleId: String,
    @SerializedName("billing_id")
    val billingId: String,
    @SerializedName("vts_sim")
    val vtsSim: String? = null,
    @SerializedName("sim_type")
    val simType: String? = null,
    @SerializedName("operator_id")
    val operatorId: Int
)
