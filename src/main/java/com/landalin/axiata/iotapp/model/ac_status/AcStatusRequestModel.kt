/*
 * Gson serializes this into a one-field JSON object keyed topic.
 */
package com.landalin.axiata.iotapp.model.ac_status

import com.google.gson.annotations.SerializedName

data class AcStatusRequestModel(
    @SerializedName("topic")
    val topic: String
)
