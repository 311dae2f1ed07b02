/*
 * Holds one device record read by Gson, with each property bound to its upper-case JSON key
 * through @SerializedName.
 */
package com.landalin.axiata.iotapp.model.user_devices

import com.google.gson.annotations.SerializedName

/**
 * All properties are read-only; IS_ACTIVE arrives as an Int flag rather than a Boolean, and
 * CREATION_DATE stays an unparsed String.
 */
class BLEModel (
    @SerializedName("ID")val ID: Int,
    @SerializedName("DEVICE_MAC") val DEVICE_MAC: String,
                @SerializedName("DEVICE_NAME") val DEVICE_NAME: String,
                @SerializedName("BATTERY_STATUS") val BATTERY_STATUS: Double,
                @SerializedName("IS_ACTIVE") val IS_ACTIVE: Int,
                @SerializedName("USER_ID") val USER_ID: String,
                @SerializedName("CREATION_DATE") val CREATION_DATE: String,
                @SerializedName("DEVICE_TYPE") val DEVICE_TYPE: String,
                @SerializedName("CATEGORY") val CATEGORY: String
)
