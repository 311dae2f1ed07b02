/*
 * Listens for home changes from the Tuya home SDK. Only the shared-device callback acts, logging a
 * device uuid under the SmokeDetectorHome tag. Every other callback, including server connect,
 * home added, invite, info change and removal, is left empty.
 */
package com.landalin.axiata.iotapp.smokeDetector

import android.util.Log
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean

class SmokeDetectorHomeChangeListener :
    ITuyaHomeChangeListener {
    override fun onServerConnectSuccess() {
    }

    override fun onHomeAdded(homeId: Long) {
    }

    /**
     * Logs only the first shared device. An empty list logs null.
     */
    override fun onSharedDeviceList(sharedDeviceList: List<DeviceBean>) {
        Log.d(
            "SmokeDetectorHome",
            "dev id:::::::" + sharedDeviceList.firstOrNull()?.uuid
        )
    }

    override fun onSharedGroupList(sharedGroupList: List<GroupBean>) {
    }

    override fun onHomeInfoChanged(homeId: Long) {
    }

    override fun onHomeInvite(homeId: Long, homeName: String) {
    }

    override fun onHomeRemoved(homeId: Long) {
    }
}
