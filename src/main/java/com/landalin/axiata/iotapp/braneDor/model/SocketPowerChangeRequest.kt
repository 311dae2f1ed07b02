/*
 * Gson request body pairing a topic with a message string.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName

class SocketPowerChangeRequest(@SerializedName("topic") val topic: String,
                               @SerializedName("message") val message: String)
{

}
