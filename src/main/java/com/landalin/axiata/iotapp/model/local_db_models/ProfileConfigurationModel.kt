/*
 * Holds one profile's configuration as a data class, so equality and copy compare all four values.
 */
package com.landalin.axiata.iotapp.model.local_db_models

import com.google.gson.annotations.SerializedName

/**
 * The properties keep the upper-case JSON key names, and the extra config stays an unparsed
 * string.
 */
data class ProfileConfigurationModel(
    @field:SerializedName("PROFILE_TOPIC")
    val PROFILE_TOPIC: String,
    @field:SerializedName("PROFILE_NAME")
    val PROFILE_NAME: String,
    @field:SerializedName("DEVICE_PROFILE_STATE")
    val DEVICE_PROFILE_STATE: Int,
    @field:SerializedName("DEVICE_PROFILE_EXTRA_CONFIG")
    val DEVICE_PROFILE_EXTRA_CONFIG: String,
)
