package com.landalin.axiata.iotapp.model.tracker_devices

import com.google.gson.annotations.SerializedName

/**
 * Unlike CheckTrackerModeRes this carries no mode; only code is read, and 0 means the change was
 * accepted.
 */
class ChangeTrackerModeRes(

    @SerializedName("code")
    val code: Int

)
