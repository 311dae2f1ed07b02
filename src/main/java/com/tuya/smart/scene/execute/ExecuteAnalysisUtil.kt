/*
 * Sends scene-execution analytics events to the stat service, using state cached between calls.
 * setExecuteSceneType and setExecuteActionInfo must run before the result reporters.
 * analysisExecuteResult sends nothing while no scene type is set, and analysisActionExecuteResult
 * sends nothing for an action id with no cached info. clearDataCache resets all of this state
 * between runs, while analysisExecuteStatus needs none of it.
 */
package com.tuya.smart.scene.execute

import android.bluetooth.BluetoothAdapter
import com.tuya.smart.base.utils.TYNetworkUtils
import com.tuya.smart.scene.execute.model.ActionExecuteStatus
import com.tuya.smart.scene.execute.model.ExecuteActionInfoBean
import com.tuya.smart.scene.execute.model.ExecuteStatus
import com.tuya.smart.scene.execute.model.TargetType
import com.tuya.smart.scene.model.action.SceneAction
import com.tuya.smart.scene.model.constant.deviceTypeActionArray
import com.tuya.smart.scene.model.constant.sceneTypeArray
import com.tuya.smart.statapi.StatService

object ExecuteAnalysisUtil {
    private const val ANALYSIS_EXECUTE_RESULT = "ty_or0qc4wfs517y8n8d1du2yn56k79lafj"
    private const val ANALYSIS_ACTION_EXECUTE_RESULT = "ty_in4sf3ep1warq1vxrl8wzrtbgdwmpx75"
    private const val ANALYSIS_EXECUTE_STATUS = "ty_4smya38jh8q3wqu0rob94o43i1rror3z"

    /**
     * When the service is null, each event call below is skipped through the safe call.
     */
    private val analysisService: StatService? by lazy { TuyaSmartServiceManager.getAnalysisService() }

    private var executeSceneType: String? = null
    /**
     * Public and mutable. Within this object it is only cleared, in clearDataCache.
     */
    var gidSidList: MutableList<Pair<String, String>> = mutableListOf()
    /**
     * Keyed by action id and filled by setExecuteActionInfo. A linked map keeps insertion order.
     */
    private val executeActionInfoMap = linkedMapOf<String, ExecuteActionInfoBean>()

    fun analysisActionExecuteResult(
        sceneId: String, action: SceneAction, isNewLocal: Boolean, status: ActionExecuteStatus
    ) {
        // Actions never registered through setExecuteActionInfo produce no event.
        val actionInfo = executeActionInfoMap[action.id] ?: return
        val params = mutableMapOf<String, Any>().apply {
            put("action_id", action.id)
            put("scene_id", sceneId)
            put("isNewLocalScene", if (isNewLocal) 1 else 0)
            put("network_enable", if (TYNetworkUtils.isConnected()) 1 else 0)
            put("ble_enable", if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) 1 else 0)
            // The target picks which id key is added. If the executor does not match, the key is
            // still sent with "". An unrecognised target adds only "target".
            actionInfo.target?.let {
                put("target", it)
                if (it == TargetType.TARGET_GATEWAY.value) {
                    val gid = if (action.actionExecutor == "dpIssue") {
                        // For a gateway target, the id sent is the communicationId of the device
                        // that the dpIssue action addresses.
                        DeviceUtil.getDevice(action.entityId)?.communicationId ?: ""
                    } else ""
                    put("gateway_id", gid)
                } else if (it == TargetType.TARGET_GROUP.value) {
                    val gid = if (action.actionExecutor == "deviceGroupDpIssue") {
                        action.entityId ?: ""
                    } else ""
                    put("device_group_id", gid)
                } else if (it == TargetType.TARGET_INFRARE.value || it == TargetType.TARGET_DEVICE.value) {
                    var did = ""
                    if (deviceTypeActionArray.contains(action.actionExecutor)) {
                        did = action.entityId ?: ""
                    }
                    put("device_id", did)
                } else if (it == TargetType.TARGET_CLOUD_SCENE.value) {
                    // This local shadows the sceneId parameter. The outer scene_id was already put
                    // above, so it is unaffected.
                    var sceneId = ""
                    if (sceneTypeArray.contains(action.actionExecutor)) {
                        sceneId = action.entityId ?: ""
                    }
                    put("sub_scene_id", sceneId)
                }
            }
            actionInfo.protocol?.let { put("protocol", it) }
            actionInfo.status?.let { put("status", it) }
            // Only EXECUTE_ACTION_RESULT_SUCCESS maps to 1; every other status is sent as 0.
            put("result", if (status == ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS) 1 else 0)
        }

        analysisService?.eventObjectMap(ANALYSIS_ACTION_EXECUTE_RESULT, params)
    }

    fun analysisExecuteResult(sceneId: String, result: Boolean, isNewLocal: Boolean) {
        executeSceneType?.let { type ->
            val params = mutableMapOf<String, Any>().apply {
                put("scene_id", sceneId)
                put("executeType", type)
                put("result", if (result) 1 else 0)
                put("isNewLocalScene", if (isNewLocal) 1 else 0)
                put("network_enable", if (TYNetworkUtils.isConnected()) 1 else 0)
                put("ble_enable", if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) 1 else 0)
            }
            analysisService?.eventObjectMap(ANALYSIS_EXECUTE_RESULT, params)
        }
    }

    fun analysisExecuteStatus(sceneId: String, executeStatus: ExecuteStatus) {
        val params = mutableMapOf<String, Any>().apply {
            put("scene_id", sceneId)
            // All-offline and all-removed are reported as not executable, with error codes 5 and
            // 6. Every other status is executable and has no error_code.
            when (executeStatus) {
                ExecuteStatus.EXECUTE_ALL_OFFLINE -> {
                    put("executable", 0)
                    put("error_code", 5)
                }

                ExecuteStatus.EXECUTE_ALL_REMOVE -> {
                    put("executable", 0)
                    put("error_code", 6)
                }

                else -> {
                    put("executable", 1)
                }
            }
        }
        analysisService?.eventObjectMap(ANALYSIS_EXECUTE_STATUS, params)
    }

    /**
     * Call between executions so stale type and action info are not attached to the next scene's
     * events.
     */
    fun clearDataCache() {
        executeSceneType = null
        gidSidList.clear()
        executeActionInfoMap.clear()
    }

    //region 一次链路缓存
    fun setExecuteSceneType(type: String) {
        executeSceneType = type
    }

    fun setExecuteActionInfo(actionId: String, target: String, status: Int, protocol: String) {
        // The bean is created only on the first call for an id. Later calls overwrite its fields,
        // so the last call wins.
        if (executeActionInfoMap[actionId] == null) {
            executeActionInfoMap[actionId] = ExecuteActionInfoBean()
        }
        val info = executeActionInfoMap[actionId]!!
        info.target = target
        info.status = status
        info.protocol = protocol
    }
    //endregion
}
