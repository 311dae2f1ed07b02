/*
 * Gson response to adding a smoke device: a numeric code and a device ID.
 */
package com.landalin.axiata.iotapp.smokeDetector.model

import com.google.gson.annotations.SerializedName

class AddSmokeResponse(

    @SerializedName("code")
    val code : Int,

    @SerializedName("deviceID")
    val deviceID : String


)
