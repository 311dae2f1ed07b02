/*
 * Carries a single topic string that Gson writes into a device deletion request body.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class DeleteDeviceRequestModel(
    @SerializedName("topic")
    val topic: String
)
