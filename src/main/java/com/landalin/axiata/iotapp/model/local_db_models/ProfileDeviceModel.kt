/*
 * Carries one device's topic, name, category and profile state, with online status as an Int.
 */
package com.landalin.axiata.iotapp.model.local_db_models

data class ProfileDeviceModel(
    val topic:String,
    val deviceName:String,
    val deviceCategory:String,
    val isOnline:Int,
    val deviceStateInProfile:Int
)
