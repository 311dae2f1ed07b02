/*
 * Gson request body that serializes four strings under the keys topic, deviceName, deviceCategory
 * and deviceType.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName

class AddSocketRequest(@SerializedName("topic") val topic: String,
                       @SerializedName("deviceName") val deviceName: String,
                       @SerializedName("deviceCategory") val deviceCategory: String,
                       @SerializedName("deviceType") val deviceType: String)
{

}
