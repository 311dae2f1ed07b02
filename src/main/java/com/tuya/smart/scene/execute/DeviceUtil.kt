/*
 * Looks up devices, groups and group members through the scene service's ext service, and works
 * out local-online state from them. A group counts as locally online only when every member does,
 * and each member is judged through isDeviceLocalOnline.
 */
package com.tuya.smart.scene.execute

import com.tuya.smart.scene.api.ISceneService
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean

object DeviceUtil {
    /**
     * Resolved once, on first access, and shared by all lookups below.
     */
    val sceneService: ISceneService by lazy { ServiceManager.getService(ISceneService::class.java) }

    fun isDeviceLocalOnline(device: DeviceBean): Boolean {
        // a sub-device reports the local online state of its parent (gateway)
        val parentDevice = device.communicationId?.let { getDevice(it) }
        // If communicationId is null or names no known device, the device's own flag is used.
        return if (parentDevice != null) parentDevice.isLocalOnline else device.isLocalOnline
    }

    fun isGroupDeviceLocalOnline(groupId: Long): Boolean {
        val devices = getGroupDevices(groupId)
        // A group with no members, or a null list, is reported as not online.
        if (devices.isNullOrEmpty()) return false
        devices.forEach {
            if (!isDeviceLocalOnline(it)) return false
        }
        return true
    }

    fun getDevice(deviceId: String): DeviceBean? {
        return sceneService.extService().getDevice(deviceId)
    }

    fun getGroupDevice(groupId: Long): GroupBean? {
        return sceneService.extService().getGroupDevice(groupId)
    }

    fun getGroupDevices(groupId: Long): MutableList<DeviceBean>? {
        return sceneService.extService().getGroupDevices(groupId)
    }
}
