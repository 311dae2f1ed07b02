/*
 * Maps one Device to the DAO's live stream of switches for that device's TOPIC, after logging the
 * device. Its shape suits a flatMap over a stream of devices, where each device contributes its
 * own switch stream.
 */
package com.landalin.axiata.iotapp.device_list

import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel
import com.landalin.axiata.iotapp.model.user_devices.Device

import app.devicedb.DeviceDao

import io.reactivex.ObservableSource

internal class SwitchesFlatMapper(
    private val vm: DeviceFragmentVM,
    private val deviceDao: DeviceDao
) : (Device) -> ObservableSource<out List<SwitchModel>> {

    override fun invoke(device: Device): ObservableSource<out List<SwitchModel>> {
        logInfo(
            "inside flatMap $device",
            com.landalin.axiata.iotapp.device_list.DeviceFragmentVM.Companion.getTag(vm)
        )
        return deviceDao.observeSwitchesByBoard(device.TOPIC)
    }
}
