/*
 * Gson-mapped payload carrying a device ID, FCM token and msisdn, written under snake_case JSON
 * keys.
 */
package com.landalin.axiata.iotapp.model.update_fcm_token

import com.google.gson.annotations.SerializedName

data class UpdateFcmTokenRequestModel(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("fcm_token") val fcmToken: String,
    @SerializedName("msisdn") val msisdn: String,
    @SerializedName("platform") val platform: String = "android"
)
