/*
 * Gson fills this immutable record from matching JSON keys; status is an integer, while price
 * stays a string.
 */
package com.landalin.axiata.iotapp.model.bill_payment

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("topic")
    val topic: String,
    @SerializedName("device_name")
    val device_name: String,
    @SerializedName("price")
    val price: String
)
