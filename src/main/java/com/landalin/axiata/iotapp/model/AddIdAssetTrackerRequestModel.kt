/*
 * Gson-mapped body like the other add-device requests, but it carries a vtsSim string instead of a
 * device type.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class AddIdAssetTrackerRequestModel(

    @SerializedName("topic")
    val topic: String,

    @SerializedName("deviceCategory")
    val deviceCategory: String,

    @SerializedName("deviceName")
    val deviceName: String,

    @SerializedName("vtsSim")
    val vtsSim: String

)
