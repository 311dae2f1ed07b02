/*
 * Pairs an msisdn with a purpose string, with no JSON key annotations.
 */
package com.landalin.axiata.iotapp.model.get_otp

data class GeneralOtpRequestModel(
    val msisdn: String,
    val purpose: String
)
