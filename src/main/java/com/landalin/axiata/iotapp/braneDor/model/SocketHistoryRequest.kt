/*
 * Gson request body naming a topic and a time range. startTime and endTime are plain strings whose
 * format callers choose.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName

class SocketHistoryRequest(@SerializedName("topic") val topic: String,
                           @SerializedName("startTime") val startTime: String ,
                           @SerializedName("endTime") val endTime: String)
{

}
