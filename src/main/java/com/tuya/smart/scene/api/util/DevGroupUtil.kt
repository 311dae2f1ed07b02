/*
 * Holds singleton state for adding devices to a remote-control mesh group. initGroupBuilder must
 * run first: it builds the group builder, gets the group model and asynchronously loads the
 * group's devices into the shared lists. addDevInGroup merges the requested ids with the checked
 * devices, hands them to the builder and saves, reporting per-device failures; before init, both
 * calls do nothing.
 */
package com.tuya.smart.scene.api.util

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.group_usecase_api.bean.MeshGroupFailBean
import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.GroupCoreManager
import com.tuya.group_usecase_api.core.GroupType
import com.tuya.group_usecase_api.core.model.IGroupModel
import com.tuya.group_usecase_api.core.result.IGroupResult
import com.tuya.group_usecase_api.core.result.MeshGroupResult
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.lib.util.DeviceUtil
import com.tuya.smart.scene.model.rn.WithoutGatewayParamBean
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean

object DevGroupUtil {
    /**
     * Devices checked in the group, set when the group query succeeds.
     */
    private var selectedDeviceList = listOf<DeviceBean>()
    /**
     * All devices the group query returned, checked or not.
     */
    private var deviceOptions = listOf<DeviceBean>()

    private var groupBuilder: GroupBuilder? = null
    private var iGroupModel: IGroupModel? = null

    /**
     * Ids that DeviceUtil cannot resolve are dropped, and checked devices are appended if absent.
     * For example, ids a, b with checked b, c select a, b, c.
     */
    private fun setSelectedDev(devIds: List<String>){
        val selected = mutableListOf<DeviceBean>()

        devIds.forEach { devId ->
            val deviceBean = DeviceUtil.getDevice(devId)
            deviceBean?.let {
                selected.add(it)
            }
        }
        selectedDeviceList.forEach { dev ->
            if (!selected.contains(dev))
                selected.add(dev)
        }
        groupBuilder?.setAllSelectedBeans(selected)
    }

    fun addDevInGroup(devIds: List<String>,
                      callback: IResultCallback<List<Pair<String, String>>>) {
        setSelectedDev(devIds)
        iGroupModel?.saveGroup(object : ITuyaDataCallback<IGroupResult> {
            override fun onSuccess(result: IGroupResult?) {
                val failList = mutableListOf<Pair<String, String>>()
                // Failures are reported as device id and tip pairs only for mesh group results.
                if (result is MeshGroupResult) {
                    result.meshGroupFailList?.forEach { item: MeshGroupFailBean ->
                       Pair(item.devId, item.tip).run { failList.add(this) }
                    }
                    callback.onSuccess(failList)
                }

            }

            override fun onError(code: String?, error: String?) {
                callback.onError(code, error)
            }
        })
    }

    fun initGroupBuilder(param: WithoutGatewayParamBean) {
        groupBuilder = GroupBuilder.Builder()
                .setLocalId(param.localId)
                .setDevId(param.devId)
                .setMeshId(DeviceUtil.getDevice(param.devId ?: "")?.meshId)
                .setMeshType("1")
                .setCategoryCode(param.categoryCode)
                .setCodeList(param.codes)
                .build()

        // A null model from GroupCoreManager keeps any earlier model.
        groupBuilder?.let {
            GroupCoreManager.newGroupInstance(GroupType.REMOTE_CONTROL_MESH, it)?.let { model ->
                iGroupModel = model
            }
        }

        iGroupModel?.queryDevicesByGroup(object : ITuyaDataCallback<List<GroupDeviceDetailBean>> {
            override fun onSuccess(result: List<GroupDeviceDetailBean>?) {
                selectedDeviceList = result?.filter { it.isChecked }?.map { it -> it.deviceBean }
                        ?: emptyList()
                deviceOptions = result?.map { it -> it.deviceBean } ?: emptyList()
            }

            // On error, both lists keep their previous values.
            override fun onError(code: String?, error: String?) {
            }

        })
    }

    /**
     * Empty until the group query in initGroupBuilder succeeds.
     */
    fun getDevOptionalListUnderGroup(): List<DeviceBean> {
       return deviceOptions
    }

    /**
     * Empty string when no builder exists or it has no mesh id.
     */
    fun getGroupBeanMeshId(): String {
        return groupBuilder?.meshId ?: ""
    }

}
