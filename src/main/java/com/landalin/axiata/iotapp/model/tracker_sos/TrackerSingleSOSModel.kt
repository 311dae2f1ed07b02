/*
 * Gson maps each upper-case JSON key onto a camel-case String property, one record per entry of
 * TrackerSOSListResponseModel.sosList.
 */
package com.landalin.axiata.iotapp.model.tracker_sos

import com.google.gson.annotations.SerializedName

data class TrackerSingleSOSModel (
    @SerializedName("ID") val id: String  ,
    @SerializedName("IMEI") val imei: String,
    @SerializedName("USER_ID") val userId: String ,
    @SerializedName("TRACCER_ID") val tackerId: String,
    @SerializedName("ADD_DATE") val date: String  ,
    @SerializedName("NAME") val sosName: String,
    @SerializedName("SOS_NUMBER") val sosNumber: String,
    @SerializedName("SOS_SERIAL") val sosSerial: String
)
