/*
 * Holds one device record read by Gson; unlike the other models here, it renames keys, for example
 * DEVICE_NAME to boardName, and nests a list of SwitchName entries.
 */
package com.landalin.axiata.iotapp.model.user_devices

import com.google.gson.annotations.SerializedName

data class NGangDeviceModel(
    @SerializedName("AUTO_RENEWAL")
    val autoRenewal: Int?,
    @SerializedName("CATEGORY")
    val category: String,
    @SerializedName("DEVICE_NAME")
    val boardName: String,
    @SerializedName("EXPIRY_DATE")
    val expiryDate: String,
    @SerializedName("ID")
    val id: Int,
    @SerializedName("LIVE")
    val live: Int,
    @SerializedName("OFFER_ID")
    val offerId: String?,
    @SerializedName("PRICE")
    val price: String?,
    @SerializedName("STATE")
    val state: Int,
    @SerializedName("STATUS")
    val status: Int,
    @SerializedName("switchNames")
    val switchNames: List<SwitchName>,
    @SerializedName("TOPIC")
    val topic: String,
    @SerializedName("TYPE")
    val type: String
)
