/*
 * Holds one smoke detector record read by Gson with the same thirteen JSON keys as
 * SurveillanceModel, but as a plain class, so equality is by reference.
 */
package com.landalin.axiata.iotapp.model.user_devices

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these non-null properties by reflection, so a key absent from the JSON can still
 * leave one of them null.
 */
class SmokeDetectorModel(
    @SerializedName("ID")
    val ID: Int,
    @SerializedName("DEVICE_NAME")
    val DEVICE_NAME: String,
    @SerializedName("IMEI")
    val IMEI: String,
    @SerializedName("STATUS")
    val STATUS: Int,
    @SerializedName("CATEGORY")
    val CATEGORY: String,
    @SerializedName("USER_ID")
    val USER_ID: Int,
    @SerializedName("LIVE")
    val LIVE: Int,
    @SerializedName("TIME_STEMP")
    val TIME_STEMP: String,
    @SerializedName("OFFER_ID")
    val OFFER_ID: String,
    @SerializedName("EXPIRY_DATE")
    val EXPIRY_DATE: String,
    @SerializedName("AUTO_RENEWAL")
    val AUTO_RENEWAL: Int,
    @SerializedName("PRICE")
    val PRICE: String,
    @SerializedName("STREAM_LINK")
    val STREAM_LINK: String
)
