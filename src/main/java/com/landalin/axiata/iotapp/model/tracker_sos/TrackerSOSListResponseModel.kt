/*
 * Gson-parsed response pairing a code with the record list found under the upper-case SOS key.
 */
package com.landalin.axiata.iotapp.model.tracker_sos

import com.google.gson.annotations.SerializedName

data class TrackerSOSListResponseModel(
    @SerializedName("SOS") val sosList: ArrayList<TrackerSingleSOSModel>,
    @SerializedName("code") val code: Int
)
