package com.landalin.axiata.iotapp.model.bikeonoff

import com.google.gson.annotations.SerializedName

/**
 * Reply to BikeOnOffRequest; only code is read, and 0 means the engine command was accepted.
 */
class BikeOnOffResponse(
    @SerializedName("code") val code: Int
)
