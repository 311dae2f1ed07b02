/*
 * Logs a device list and returns that same list as an Iterable, so a flatMapIterable step can emit
 * each device on its own without a copy.
 */
package com.landalin.axiata.iotapp.device_list

import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.model.user_devices.Device

internal class SwitchesIterableMapper(
    private val vm: DeviceFragmentVM
) : (List<Device>) -> Iterable<Device> {

    override fun invoke(list: List<Device>): Iterable<Device> {
        logDebug(
            "inside flatMapIterable $list",
            com.landalin.axiata.iotapp.device_list.DeviceFragmentVM.Companion.getTag(vm)
        )
        return list
    }
}
