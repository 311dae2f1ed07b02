/*
 * Gson model of one activity log entry. The JSON keys are upper-case, and the property names
 * mirror them exactly. TIME_STAMP stays an unparsed string.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName

class SocketActivity(@SerializedName("ID") val ID: Int,
                     @SerializedName("DEVICE_TOPIC") val DEVICE_TOPIC: String,
                     @SerializedName("MESSAGE") val MESSAGE: String,
                     @SerializedName("SOURCE") val SOURCE: String,
                     @SerializedName("USER_ID") val USER_ID: Int,
                     @SerializedName("TIME_STAMP") val TIME_STAMP: String)
{

}
