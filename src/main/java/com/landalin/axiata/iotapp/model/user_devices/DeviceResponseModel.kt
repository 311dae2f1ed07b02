/*
 * Holds a device record read by Gson under the same JSON keys as Device, but without OTHER or
 * SELECTED. AUTO_RENEWAL, EXPIRY_DATE, OFFER_ID and PRICE may be null, and every property is
 * read-only.
 */
package com.landalin.axiata.iotapp.model.user_devices

import com.google.gson.annotations.SerializedName

data class DeviceResponseModel (
        @SerializedName("AUTO_RENEWAL") val AUTO_RENEWAL: Int?,
        @SerializedName("CATEGORY") val CATEGORY: String,
        @SerializedName("DEVICE_NAME") val DEVICE_NAME: String,
        @SerializedName("EXPIRY_DATE") val EXPIRY_DATE: String?,
        @SerializedName("ID") val ID: Int,
        @SerializedName("LIVE") val LIVE: Int,
        @SerializedName("OFFER_ID") val OFFER_ID: String?,
        @SerializedName("PRICE") val PRICE: String?,
        @SerializedName("STATE") val STATE: Int,
        @SerializedName("STATUS") val STATUS: Int,
        @SerializedName("TOPIC") val TOPIC: String,
        @SerializedName("TYPE") val TYPE: String)
