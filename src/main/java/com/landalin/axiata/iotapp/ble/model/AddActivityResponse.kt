/*
 * Server reply to an activity post, read by Gson as code and ID.
 */
package com.landalin.axiata.iotapp.ble.model

import com.google.gson.annotations.SerializedName

class AddActivityResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("ID")
    val ID: String) {
}
