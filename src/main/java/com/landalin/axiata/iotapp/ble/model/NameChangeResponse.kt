/*
 * Server reply to a rename, read by Gson as code and deviceID.
 */
package com.landalin.axiata.iotapp.ble.model

import com.google.gson.annotations.SerializedName

class NameChangeResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("deviceID")
    val deviceID: String
) {


}
