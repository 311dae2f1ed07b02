/*
 * Describes one tracker device as Gson reads it: upper-case JSON keys map to same-named fields,
 * numeric flags and IDs become ints, and the nested location object parses into a Location holding
 * coordinate strings.
 */
package com.landalin.axiata.iotapp.model.tracker_devices

import com.google.gson.annotations.SerializedName

data class Device(

    @SerializedName("ID")
    val ID: Int,

    @SerializedName("NAME")
    val NAME: String,

    @SerializedName("OFFLINE_TRACKING")
    val OFFLINE_TRACKING: Int,

    @SerializedName("STATUS")
    val STATUS: Int ,

    @SerializedName("CATEGORY")
    val CATEGORY: String,

    @SerializedName("TYPE")
    val TYPE: String,

    @SerializedName("USER_ID")
    val USER_ID: Int,

    @SerializedName("location")
    val location: Location

)
