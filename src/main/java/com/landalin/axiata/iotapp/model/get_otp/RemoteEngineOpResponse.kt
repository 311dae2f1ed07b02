/*
 * Holds an integer code and a message that is declared nullable.
 */
package com.landalin.axiata.iotapp.model.get_otp

data class RemoteEngineOpResponse(
    val code: Int,
    val message: String?
)
