package com.landalin.axiata.iotapp.smokeDetector.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to SmokeNameChangeRequest; only code is read, and 0 means the rename was accepted.
 */
class SmokeNameChangeResponse(

    @SerializedName("code")
    val code : Int

)
