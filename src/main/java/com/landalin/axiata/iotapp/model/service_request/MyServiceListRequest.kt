/*
 * Request carrying the phone number as a Long, unlike the String msisdn in the registration
 * models.
 */
package com.landalin.axiata.iotapp.model.service_request

data class MyServiceListRequest(
    val msisdn: Long
)
