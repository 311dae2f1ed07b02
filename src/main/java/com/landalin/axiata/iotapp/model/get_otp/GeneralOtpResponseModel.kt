/*
 * Holds an integer code together with an msisdn, both declared non-nullable.
 */
package com.landalin.axiata.iotapp.model.get_otp

data class GeneralOtpResponseModel(
    val code: Int,
    val msisdn: String
)
