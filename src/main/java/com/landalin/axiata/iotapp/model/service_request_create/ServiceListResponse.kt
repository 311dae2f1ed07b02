/*
 * Pairs an integer code with a list of Response service entries.
 */
package com.landalin.axiata.iotapp.model.service_request_create

data class ServiceListResponse(
    val code: Int,
    val response: List<Response>
)
