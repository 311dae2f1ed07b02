/*
 * Server reply to tag registration, read by Gson as code and deviceID.
 */
package com.landalin.axiata.iotapp.ble.model

import com.google.gson.annotations.SerializedName

class AddBLEResponse(@SerializedName("code") val code: Int,
                     @SerializedName("deviceID") val deviceID: String
) {
}
