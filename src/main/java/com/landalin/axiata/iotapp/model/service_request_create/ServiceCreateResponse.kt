/*
 * Pairs an integer code with a plain text response value.
 */
package com.landalin.axiata.iotapp.model.service_request_create

data class ServiceCreateResponse(
    val code: Int,
    val response: String
)
