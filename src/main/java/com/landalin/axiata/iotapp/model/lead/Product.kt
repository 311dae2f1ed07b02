/*
 * Holds one product record that Gson builds from JSON.
 */
package com.landalin.axiata.iotapp.model.lead

import com.google.gson.annotations.SerializedName

/**
 * Field-targeted annotations map upper-case keys such as DEVICE_NAME onto these camel-case
 * properties.
 */
class Product(
    @field:SerializedName("ID")
    val id: Int,
    @field:SerializedName("DEVICE_NAME")
    val deviceName: String,
    @field:SerializedName("OPEN_PRICE")
    val openPrice: Int,
    @field:SerializedName("IN_LEAD")
    val inLead: Int,
    @field:SerializedName("LEAD_SERIAL")
    val leadSerial: Int
)
