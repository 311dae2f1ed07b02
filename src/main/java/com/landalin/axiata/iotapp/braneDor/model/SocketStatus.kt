/*
 * Binds a socket's topic and its integer live and status values to same-named JSON keys for Gson.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName

class SocketStatus(
    @SerializedName("topic")
    val topic: String,
    @SerializedName("live")
    val live: Int,
    @SerializedName("status")
    val status: Int,

    )
