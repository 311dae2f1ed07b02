/*
 * Immutable value holding one service's name, two prices and an integer active flag.
 */
package com.landalin.axiata.iotapp.model.service_request_create

data class Response(
    val ID: Int,
    val IN_DHAKA_PRICE: Double,
    val OUT_DHAKA_PRICE: Double,
    val SERVICE_NAME: String,
    val IS_ACTIVE: Int
)
