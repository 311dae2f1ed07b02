/*
 * Turns a speed from the speed limit dialog into a request built from the profile fragment's
 * tracker topic, category and device name, then passes it to setSpeedLimit.
 */
package com.landalin.axiata.iotapp.trackerDevice

import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileSpeedLimitRequestModel

class TrackerSpeedLimitListener internal constructor(
    private val fragment: TrackerProfileFragment
) : SpeedLimitDialog.SpeedLimitListener {
    override fun onSpeedLimitSet(speed: String) {
        fragment.setSpeedLimit(
            ProfileSpeedLimitRequestModel(
                fragment.trackerInfo.TOPIC,
                fragment.trackerInfo.CATEGORY,
                speed,
                fragment.trackerInfo.DEVICE_NAME
            )
        )
    }
}
