/*
 * Carries one tracker record parsed from JSON by Gson, with each property bound to its upper-case
 * key through SerializedName.
 */
package com.landalin.axiata.iotapp.model.user_devices

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the code that writes and reads a Parcel from the constructor properties, so
 * an instance can be put in a Bundle; offer, expiry date, auto-renewal and price are the only
 * nullable fields.
 */
@Parcelize
data class TrackerModel(
    @SerializedName("ID")
    val ID: Int,
    @SerializedName("IMEI")
    val IMEI: String,
    @SerializedName("NAME")
    val NAME: String,
    @SerializedName("OFFLINE_TRACKING")
    val OFFLINE_TRACKING: Int,
    @SerializedName("STATUS")
    val STATUS: Int,
    @SerializedName("CATEGORY")
    val CATEGORY: String,
    @SerializedName("USER_ID")
    val USER_ID: Int,
    @SerializedName("OFFER_ID")
    val OFFER_ID: String?,
    @SerializedName("EXPIRY_DATE")
    val EXPIRY_DATE: String?,
    @SerializedName("AUTO_RENEWAL")
    val AUTO_RENEWAL: Int?,
    @SerializedName("PRICE")
    val PRICE: String?,
    @SerializedName("LIVE")
    val LIVE: Int,
    @SerializedName("MOBILE")
    val MOBILE: String,
    @SerializedName("DEVICE_TYPE")
    val deviceType: String,
    @SerializedName("DEVICE_MODEL")
    val deviceModel: String,
    @SerializedName("VENDOR_NAME")
    val vendorName: String,
) : Parcelable
