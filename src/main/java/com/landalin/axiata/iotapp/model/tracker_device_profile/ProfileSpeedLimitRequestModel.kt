/*
 * Carries an IMEI, tracker type, speed limit and name, all as strings, which Gson writes under the
 * JSON keys in each annotation.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class ProfileSpeedLimitRequestModel(

    @SerializedName("imei")
    val imei: String,

    @SerializedName("tracker_type")
    val tracker_type: String,

    @SerializedName("speedLimit")
    val speedLimit: String,

    @SerializedName("name")
    val name: String
)
