/*
 * Bundles the imei, action, msisdn, otp and purpose strings, all declared non-nullable.
 */
package com.landalin.axiata.iotapp.model.get_otp

data class RemoteEngineOpRequest(
    val imei: String,
    val action: String,
    val msisdn: String,
    val otp: String,
    val purpose: String
)
