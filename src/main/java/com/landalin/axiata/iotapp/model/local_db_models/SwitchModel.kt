/*
 * Holds one switch's board topic, name, state and slot as a data class.
 */
package com.landalin.axiata.iotapp.model.local_db_models

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName repeats its property name, so Gson keys match the Kotlin names exactly.
 */
data class SwitchModel(
    @SerializedName("boardTopic")
    val boardTopic: String,
    @SerializedName("switchName")
    val switchName: String,
    @SerializedName("switchState")
    val switchState: Int,
    @SerializedName("switchSlot")
    val switchSlot: String

)
