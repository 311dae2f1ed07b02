/*
 * Wraps the single imei that Gson serializes under the "imei" key.
 */
package com.landalin.axiata.iotapp.model.evts_model

import com.google.gson.annotations.SerializedName

class DeleteEVTSRequest(
    @SerializedName("imei") val imei: String
)
