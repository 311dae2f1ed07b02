/*
 * Gson request body pairing a topic with a deviceName string.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName

class SocketNameChangeRequest(@SerializedName("topic") val topic: String,
                              @SerializedName("deviceName") val deviceName: String)
{

}
