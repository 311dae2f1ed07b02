/*
 * Reply for a service list: a status code plus a list of Response records.
 */
package com.landalin.axiata.iotapp.model.service_request

data class MyServiceListResponse(
    val code: Int,
    val response: List<Response>
)
