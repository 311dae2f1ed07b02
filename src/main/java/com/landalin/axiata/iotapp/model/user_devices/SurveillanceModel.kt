/*
 * Holds one surveillance device record read by Gson; as a data class it gets field-based equals,
 * hashCode and copy, so identical records compare equal.
 */
package com.landalin.axiata.iotapp.model.user_devices

import com.google.gson.annotations.SerializedName

data class SurveillanceModel(
    @SerializedName("AUTO_RENEWAL")
    val AUTO_RENEWAL: Int,
    @SerializedName("CATEGORY")
    val CATEGORY: String,
    @SerializedName("DEVICE_NAME")
    val DEVICE_NAME: String,
    @SerializedName("EXPIRY_DATE")
    val EXPIRY_DATE: String,
    @SerializedName("ID")
    val ID: Int,
    @SerializedName("IMEI")
    val IMEI: String,
    @SerializedName("LIVE")
    val LIVE: Int,
    @SerializedName("OFFER_ID")
    val OFFER_ID: String,
    @SerializedName("PRICE")
    val PRICE: String,
    @SerializedName("STATUS")
    val STATUS: Int,
    @SerializedName("TIME_STEMP")
    val TIME_STEMP: String,
    @SerializedName("USER_ID")
    val USER_ID: Int,
    @SerializedName("STREAM_LINK")
    val STREAM_LINK: String
)
