/*
 * One switch's display name paired with its slot, both serialized as JSON strings.
 */
package com.landalin.axiata.iotapp.model.update_n_gang_names

import com.google.gson.annotations.SerializedName

data class SwitchName(
    @SerializedName("name") val name: String,
    @SerializedName("slot") val slot: String
)
