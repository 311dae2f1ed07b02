/*
 * Gson reply holding a numeric code and a deviceID string.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName

class AddSocketResponse(@SerializedName("code") val code: Int,
                     @SerializedName("deviceID") val deviceID: String)
{

}
