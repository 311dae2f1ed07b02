/*
 * Turns a scene's actions into a flow of per-action execution status lists, and manages the
 * device, group and mesh listeners that decide those statuses. monitorResult first emits a list
 * with every action loading. It then walks the actions in order, suspending on the private monitor
 * functions under an 8-second timeout and pausing on delay actions, and emits a fresh copy of the
 * list after each step. Each listener registration shown is preceded by a cancellation hook that
 * calls the matching release function, and releaseMonitor exposes the same release choice for a
 * single action.
 */
package com.tuya.smart.scene.execute

import com.tuya.smart.scene.execute.model.ActionExecuteResult
import com.tuya.smart.scene.execute.model.ActionExecuteStatus
import com.tuya.smart.scene.execute.model.ExecuteScene
import com.tuya.smart.scene.model.action.SceneAction
import com.tuya.smart.scene.model.constant.deviceTypeActionArray
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import com.tuya.smart.utils.NumberUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 *
 * 监听设备变化。
 *
 */
private suspend fun monitorDeviceChange(
    device: DeviceBean,
): ActionExecuteStatus? = suspendCancellableCoroutine {
    val callback = { devId: String?, dataPointStr: String? ->
        if (it.isActive) {
            if (dataPointStr != null && devId == device.devId) {
                // success
                it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS) { _ ->
                    it.cancel()
                }
            } else {
                // time out
                it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT) { _ ->
                    it.cancel()
                }
            }
        }
    }
    // Resolves at once from the device's flags: a virtual or online device counts as success, and
    // any other device is reported offline.
    if (device.isVirtual || device.isOnline) {
        // 虚拟设备或在线设备，直接返回成功
        it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS)
    } else if (!device.isOnline) {
        // 离线
        it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_OFFLINE)
    } else {
        it.invokeOnCancellation {
            releaseDeviceMonitor(device.devId ?: "")
        }
        DeviceUtil.getSceneService().executeService().registerDeviceListener(device.devId, callback)
    }
}
/**
 *
 * 监听分组变化。
 *
 */
private suspend fun monitorGroupChange(groupDevice: GroupBean): ActionExecuteStatus? =
    suspendCancellableCoroutine {
        // The callback resumes only while the continuation is active, so a report after a timeout
        // or after an earlier resume is ignored. Data for this group id means success, and any
        // other report is treated as a timeout.
        val callback = { meshId: Long, dataPointStr: String? ->
            if (it.isActive) {
                if (dataPointStr != null && meshId == groupDevice.id) {
                    // success
                    it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS) { _ ->
                        it.cancel()
                    }
                } else {
                    // time out
                    it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT) { _ ->
                        it.cancel()
                    }
                }
            }
        }

        // A group with a device count of zero or more succeeds immediately, and only a negative
        // count goes on to register a group listener.
        if (groupDevice.deviceNum >= 0) {
            // 设备数量不小于 0 时直接返回成功，不需要再走监听了。
            it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS)
        } else {
            // Runs when the coroutine is cancelled, for example by the 8-second withTimeoutOrNull
            // in monitorResult, and unregisters the group listener so it does not outlive the
            // wait.
            it.invokeOnCancellation {
                releaseGroupMonitor(groupDevice.id)
            }
            // 等待变化
            DeviceUtil.getSceneService().executeService()
                .registerGroupListener(groupDevice.id, callback)
        }
    }
/**
 *
 * 监听 Mesh 设备变化。
 *
 */
private suspend fun monitorMeshChange(
    device: DeviceBean,
): ActionExecuteStatus? = suspendCancellableCoroutine {
    val callback = { meshId: String?, dataPointStr: String? ->
        if (it.isActive) {
            if (dataPointStr != null && meshId == device.nodeId) {
                // success
                it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS) { _ ->
                    it.cancel()
                }
            } else {
                // time out
                it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT) { _ ->
                    it.cancel()
                }
            }
        }
    }
    // As in monitorDeviceChange, virtual or online devices succeed at once and every other device
    // is reported offline.
    if (device.isVirtual || device.isOnline) {
        // 如果是虚拟设备或在线设备，直接返回成功
        it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS)
    } else if (!device.isOnline) {
        // 离线
        it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_OFFLINE)
    } else if (device.isBlueMesh) {
        it.invokeOnCancellation {
            releaseMeshMonitor(device.meshId ?: "")
        }
        // 等待变化
        DeviceUtil.getSceneService().executeService()
            .registerMeshDeviceListener(device.meshId, callback)
    } else {
        it.invokeOnCancellation {
            releaseSigMeshMonitor(device.meshId ?: "")
        }
        // 等待变化
        DeviceUtil.getSceneService().executeService()
            .registerSigMeshDeviceListener(device.meshId, callback)
    }
}

/**
 *
 * 监听设备/组 之后的释放
 *
 */
fun SceneAction.releaseMonitor() {
    // Device-type executors look up the device by entityId and pick the Bluetooth mesh, SIG mesh
    // or plain device release. The group executor parses entityId as a numeric group id.
    if (deviceTypeActionArray.contains(actionExecutor)) {
        // A null entityId, or an id with no matching device, releases nothing.
        val device = entityId?.let { DeviceUtil.getDevice(it) }
        if (device != null) {
            if (device.isBlueMesh) {
                // 蓝牙 Mesh
                releaseMeshMonitor(device.meshId)
            } else if (device.isSigMesh) {
                // 智能 MESH+ 设备
                releaseSigMeshMonitor(device.meshId)
            } else {
                // 其它设备
                releaseDeviceMonitor(device.devId)
            }
        }
    } else if (actionExecutor == "deviceGroupDpIssue") {
        // 设备组
        releaseGroupMonitor(NumberUtils.toLong(entityId))
    }
}

/**
 *
 * 智能场景 [ExecuteScene] 执行结果 Flow 转化方法。
 *
 */
fun ExecuteScene.monitorResult(): Flow<List<ActionExecuteResult>> = flow {
    // 过滤已经删除的设备
    val sceneActions = actions.filter {
        // Actions flagged as deleted are dropped before results are built, so every index below
        // refers to sceneActions, not to the original actions list.
        !it.isDevDelMark
    }
    // Inside the flow builder, this refers to the FlowCollector, so the scene is captured by its
    // label for the analytics calls further down.
    val localScene = this@monitorResult
    // 初始化数组，并完成首次更新
    val results = sceneActions.map {
        // 首次创建，为加载中状态
        ActionExecuteResult(
            false, it, ActionExecuteStatus.EXECUTE_ACTION_RESULT_LOADING
        )
    }.toMutableList()
    // toList copies the mutable list, so later in-place updates do not change snapshots that were
    // already emitted.
    emit(results.toList())
    // 实体 ID 去重，保证每个实体只监听一次
    val idList = mutableSetOf<String>()
    // 监听结果，并逐一更新
    sceneActions.forEachIndexed { index, sceneAction ->
        val actionExecutor = sceneAction.actionExecutor
        // Device and group actions get their status by waiting on a listener, delay actions pause
        // the flow, and every other executor counts as success at once.
        val actionResult = if (deviceTypeActionArray.contains(actionExecutor)
            || actionExecutor == "deviceGroupDpIssue"
        ) {
            // A repeated entityId is skipped with no emission of its own. Its entry is filled in
            // when the first action with that entity updates all matching entries below.
            if (idList.contains(sceneAction.entityId)) {
                // 跳过监听
                return@forEachIndexed
            } else {
                idList.add(sceneAction.entityId)
            }
            var group: GroupBean? = null
            val device = DeviceUtil.getDevice(sceneAction.entityId)
            // The group lookup only happens for group executors, and a found group takes
            // precedence over any device found for the same id.
            if (actionExecutor == "deviceGroupDpIssue") {
                // 设备组别，则获取组，否则返回空
                group = DeviceUtil.getGroupDevice(NumberUtils.toLong(sceneAction.entityId))
            }
            when {
                group != null -> {
                    // 等待监听结果。超时时间为 8 秒
                    withTimeoutOrNull(8000L) {
                        // If the 8-second limit expires first, withTimeoutOrNull returns null and
                        // the status becomes TIME_OUT.
                        monitorGroupChange(group)
                    } ?: ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT
                }
                device != null -> {
                    // Virtual infrared remote actions succeed without waiting on any listener.
                    if (actionExecutor == "irIssueVii") {
                        // 虚拟红外遥控器
                        ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS
                    } else if (device.isBlueMesh || device.isSigMesh) {
                        // 智能 MESH+ 设备
                        withTimeoutOrNull(8000L) {
                            // Both Bluetooth mesh and SIG mesh devices go through
                            // monitorMeshChange under the same 8-second limit.
                            monitorMeshChange(device)
                        } ?: ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT
                    } else {
                        // 等待监听结果。超时时间为 8 秒
                        withTimeoutOrNull(8000L) {
                            monitorDeviceChange(device)
                        } ?: ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT
                    }
                }
                else -> {
                    // 找不到对应的设备，标记为已移除
                    ActionExecuteStatus.EXECUTE_ACTION_RESULT_REMOVE
                }
            }
        } else if (actionExecutor == "delay") {
            // 延时动作
            val itemMinute: String =
                sceneAction.executorProperty["minutes"]?.toString() ?: "0"
            val itemSecond: String =
                sceneAction.executorProperty["seconds"]?.toString() ?: "0"
            // Missing or non-numeric values fall back to 0. For example, minutes "1" and seconds
            // "30" give 60 + 30 = 90 seconds, which is 90000 ms.
            var minute = itemMinute.toIntOrNull() ?: 0
            var second = itemSecond.toIntOrNull() ?: 0
            minute *= 60
            second += minute
            val millisecond = (second * 1000).toLong()
            // Every action after the delay is set to DELAY with underDelay true, and keeps that
            // flag when its final status arrives later.
            for (i in results.indices) {
                if (i > index) {
                    // 延时动作之后的动作均标记为延时状态
                    val b = results[i]
                    // 防止延时后执行动作，需从 idList 中剔除，避免不触发监听
                    if (idList.contains(sceneActions[i].entityId)) {
                        // Removing the entity lets an action after the delay monitor an entity
                        // already seen before it, instead of being skipped as a duplicate.
                        idList.remove(sceneActions[i].entityId)
                    }
                    results[i] = ActionExecuteResult(
                        true, b.action, ActionExecuteStatus.EXECUTE_ACTION_RESULT_DELAY
                    )
                }
            }
            // The DELAY states are emitted before suspending, and the delay action itself gets no
            // final status update and no analytics report.
            emit(results.toList()) // 发送给监听端
            delay(millisecond)
            // 因为是延时动作，不需要后续的逻辑。继续开始下次循环
            return@forEachIndexed
        } else {
            // 其它类型的动作
            ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS
        }
        // 更新数据：将 entityId 一致的动作结果更新为最终状态
        results.forEachIndexed { i, item ->
            if (sceneAction.entityId == item.action.entityId) {
                // Every entry sharing this entityId takes the new status while keeping its
                // underDelay flag, including duplicates that were skipped earlier.
                results[i] = ActionExecuteResult(results[i].underDelay, item.action, actionResult)
            }
        }
        // 场景动作埋点
        val sceneId = localScene.sceneId
        // A null newLocalScene is reported as false.
        val newLocalScene = localScene.newLocalScene ?: false
        var flag = false
        // The current action's status is reported once after each action, and the flag becomes
        // true once any entry is SUCCESS.
        // 埋点-场景执行单动作结果
        ExecuteAnalysisUtil.analysisActionExecuteResult(
            sceneId, sceneAction, newLocalScene, actionResult
        )
        results.forEach {
            if (!flag && it.executeStatus == ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS) {
                // 任意执行成功
                flag = true
            }
        }
        // 埋点-场景执行结果
        ExecuteAnalysisUtil.analysisExecuteResult(sceneId, flag, newLocalScene)
        // Cleared after each non-delay action, once both of its reports have been sent.
        ExecuteAnalysisUtil.clearDataCache()
        // 发送到监听端
        emit(results.toList())
    }
}

/**
 *
 * 释放设备监听
 *
 */
private fun releaseDeviceMonitor(deviceId: String) {
    // Counterpart of registerDeviceListener, keyed by device id.
    DeviceUtil.getSceneService().executeService()
        .unRegisterDevListener(deviceId)
}

/**
 *
 * 释放群组监听
 *
 */
private fun releaseGroupMonitor(groupId: Long) {
    // Counterpart of registerGroupListener, keyed by numeric group id.
    DeviceUtil.getSceneService().executeService()
        .unRegisterGroupListener(groupId)
}

/**
 *
 * 蓝牙 MESH 设备释放监听
 *
 */
private fun releaseMeshMonitor(meshId: String) {
    // Counterpart of registerMeshDeviceListener, keyed by mesh id.
    DeviceUtil.getSceneService().executeService()
        .unRegisterMeshDevListener(meshId)
}

/**
 *
 * 智能 MESH 释放监听
 *
 */
private fun releaseSigMeshMonitor(meshId: String) {
    // Counterpart of registerSigMeshDeviceListener, keyed by mesh id.
    DeviceUtil.getSceneService().executeService()
        .unRegisterSigMeshDevListener(meshId)
}
