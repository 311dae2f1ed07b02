/*
 * Final consumer for switch lists: it writes each received list to the log at error level and does
 * nothing else with it.
 */
package com.landalin.axiata.iotapp.device_list

import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel

internal class SwitchesSubscriber(
    private val vm: DeviceFragmentVM
) : (List<SwitchModel>) -> Unit {

    override fun invoke(switchModel: List<SwitchModel>) {
        logError(
            "inside subscribe $switchModel",
            com.landalin.axiata.iotapp.device_list.DeviceFragmentVM.Companion.getTag(vm)
        )
    }
}
