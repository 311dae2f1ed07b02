package com.landalin.axiata.iotapp.model

import com.google.android.gms.maps.model.LatLng

/**
 * Holds one tracker's time, map position, name and category, plus ignition and speed, either of
 * which may be null.
 */
data class TrackerInfoWindowModel(
    val time: String,
    val latLng: LatLng,
    val ignition: Boolean?,
    val speed: String?,
    val category: String,
    val deviceName: String
)
