/*
 * Gson-mapped request sending a list of per-slot switch names together with one topic string.
 */
package com.landalin.axiata.iotapp.model.update_n_gang_names

import com.google.gson.annotations.SerializedName

data class UpdateNGangNamesRequestModel(
    @SerializedName("switchNames") val switchNames: List<SwitchName>,
    @SerializedName("topic") val topic: String
)
