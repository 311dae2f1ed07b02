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
     * Logs only the first shared device. Indexing assumes the list is not empty.
     */
    override fun onSharedDeviceList(sharedDeviceList: List<DeviceBean>) {
        Log.d(
            "SmokeDetectorHome",
            "dev id:::::::" + sharedDeviceList[0].uuid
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
