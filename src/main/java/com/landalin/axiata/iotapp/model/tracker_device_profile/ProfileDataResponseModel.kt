/*
 * Response wrapper pairing a numeric code with the profile records sent under "message".
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import com.google.gson.annotations.SerializedName

data class ProfileDataResponseModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: List<ProfileDataModel>
)
