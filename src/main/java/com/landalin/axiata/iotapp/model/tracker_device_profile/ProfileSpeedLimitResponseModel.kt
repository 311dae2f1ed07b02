/*
 * Holds a reply that Gson parses into an integer code and a message read as a boolean, not as
 * text.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class ProfileSpeedLimitResponseModel(

    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: Boolean

)
