/*
 * Forwards each checkbox change reported by the device list to the activity's selectDevice,
 * logging the position first.
 */
package com.landalin.axiata.iotapp.motionSensor

import android.util.Log

class MotionSensorPositionListener(private val activity: MotionSensorManagerActivity): DeviceListAdapter.OnDeviceCheckedListener {
    override fun onPositionChecked(position: Int) {
        Log.w("MotionSensorManagerAct", "pos $position")
        activity.selectDevice(position)
    }

}
