/*
 * Gson-mapped payload pairing a device ID, an FCM token and an msisdn, written under camelCase
 * JSON keys.
 */
package com.landalin.axiata.iotapp.model.update_fcm_token

import com.google.gson.annotations.SerializedName

data class FcmTokenUpdateModel(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("fcmToken") val fcmToken: String,
    @SerializedName("msisdn") val msisdn: String
)
