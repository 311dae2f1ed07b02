/*
 * Wraps the device, group and Bluetooth mesh plugin services in one singleton, so scene code can
 * read cached devices and groups, send data points, run gateway scenes and manage listeners. Each
 * call resolves a lazily created plugin, gets a device, group or mesh instance keyed by the given
 * id, and forwards the request. Many send methods wrap the caller's optional IResultCallback in
 * one that logs the outcome under a fixed tag and then passes it on. The gateway MQTT register and
 * unregister pair shares the single gwMqttCallBack field. Helper checks compare scene action
 * properties with a device's cached dps and schema, and the last section builds payloads for mesh
 * and sig mesh scene control.
 */
package com.tuya.smart.scene.lib.util

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.sdk.os.TuyaOSMesh
import com.tuya.smart.android.blemesh.bean.DevSceneDataBean
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.device.enums.ModeEnum
import com.tuya.smart.interior.api.ITuyaBlueMeshPlugin
import com.tuya.smart.interior.api.ITuyaDevicePlugin
import com.tuya.smart.interior.api.ITuyaGroupPlugin
import com.tuya.smart.interior.device.IDeviceMqttProtocolListener
import com.tuya.smart.interior.device.confusebean.MQ_205_AddZigbeeSceneBean
import com.tuya.smart.scene.api.util.DevGroupUtil
import com.tuya.smart.scene.model.action.SceneAction
import com.tuya.smart.scene.model.device.StandardSceneInfo
import com.tuya.smart.sdk.TuyaBaseSdk
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import java.nio.ByteBuffer

object DeviceUtil {

    /**
     * Resolved through Plug on first access and reused afterwards; Kotlin's default lazy is
     * synchronized, so concurrent first calls share one lookup.
     */
    private val devicePlugin: ITuyaDevicePlugin by lazy {
        Plug.instance.service(ITuyaDevicePlugin::class.java)
    }

    private val groupDevicePlugin: ITuyaGroupPlugin by lazy {
        Plug.instance.service(ITuyaGroupPlugin::class.java)
    }
    /**
     * Serves both the classic mesh and the sig mesh methods below, which ask it for different
     * instance kinds keyed by the mesh id.
     */
    private val meshPlugin: ITuyaBlueMeshPlugin by lazy {
        Plug.instance.service(ITuyaBlueMeshPlugin::class.java)
    }
    /**
     * Set only by registerGwMqttListener, and unRegisterGwMqttListener reads it. Calling
     * unregister first throws UninitializedPropertyAccessException. A second register overwrites
     * the field, so only the latest wrapper can be unregistered.
     */
    private lateinit var gwMqttCallBack: IDeviceMqttProtocolListener<MQ_205_AddZigbeeSceneBean>

    /**
     * Reads the device from the SDK's in-memory device instance and returns null when the id is
     * unknown. The node id and communication id getters below inherit that null.
     */
    fun getDevice(deviceId: String): DeviceBean? =
        devicePlugin.tuyaSmartDeviceInstance.getDev(deviceId)

    fun getDeviceNodeId(deviceId: String): String? {
        val device: DeviceBean? = getDevice(deviceId)
        return device?.nodeId
    }

    fun getDeviceCommunication(deviceId: String): String? {
        val device: DeviceBean? = getDevice(deviceId)
        return device?.communicationId
    }

    /**
     * Both group lookups read the group cache, so they return null for a group id that is not
     * cached.
     */
    fun getGroupDevice(groupId: Long): GroupBean? {
        return groupDevicePlugin.getGroupCacheInstance().getGroupBean(groupId)
    }

    /**
     * 获取组下设备
     */
    fun getGroupDevices(groupId: Long): List<DeviceBean>? {
        return groupDevicePlugin.getGroupCacheInstance().getDeviceBeanList(groupId)
    }

    /**
     * 执行设备dp
     */
    fun executeDeviceDp(action: SceneAction) {
        // Serializes the action's executorProperty map to a JSON string with fastjson and sends it
        // to the device whose id is the action's entityId. The outcome goes only to the callback
        // built by executeDeviceDpCallback, and the caller gets no result.
        devicePlugin.getDevModel(TuyaBaseSdk.getApplication(), action.entityId)
            .sendScene(JSON.toJSONString(action.executorProperty), executeDeviceDpCallback())
    }

    /**
     * 执行本地场景
     */
    fun executeLocalScene(
        gatewayId: String,
        gid: String,
        sid: String,
        callback: IResultCallback?
    ) {
        // The gateway model is looked up by gatewayId, and the scene is addressed by the gid and
        // sid pair. A null callback still gets the outcome logged.
        devicePlugin.getDevModel(TuyaBaseSdk.getApplication(), gatewayId)
            .localSceneExecute(
                gid,
                sid,
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        L.d("zigbeeScene publish", "code:$code error:$error")
                        callback?.onError(code, error)
                    }

                    override fun onSuccess() {
                        L.d("zigbeeScene publish", "success")
                        callback?.onSuccess()
                    }

                })
    }

    /**
     * 执行新版本本地场景
     */
    fun executeLocalSceneNew(
        gatewayId: String,
        sceneId: String,
        callback: IResultCallback?
    ) {

        // Unlike executeLocalScene, this addresses the scene by a single sceneId rather than a gid
        // and sid pair.
        devicePlugin.getDevModel(TuyaBaseSdk.getApplication(), gatewayId)
            .localSceneExecuteNew(
                sceneId,
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        L.d("localSceneNew publish", "code:$code error:$error")
                        callback?.onError(code, error)
                    }

                    override fun onSuccess() {
                        L.d("localSceneNew publish", "success")
                        callback?.onSuccess()
                    }
                }
            )
    }

    fun executeSceneMqtt(
        gatewayId: String,
        sceneId: String,
        callback: IResultCallback?
    ) {

        // Same shape as executeLocalSceneNew, but goes through the gateway model's MQTT scene
        // execution call.
        devicePlugin.getDevModel(TuyaBaseSdk.getApplication(), gatewayId)
            .sceneExecuteMqtt(
                sceneId,
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        L.d("mqttSceneNew publish", "code:$code error:$error")
                        callback?.onError(code, error)
                    }

                    override fun onSuccess() {
                        L.d("mqttSceneNew publish", "success")
                        callback?.onSuccess()
                    }
                }
            )
    }

    /**
     * 注册设备监听
     */
    fun registerDeviceListener(deviceId: String, listener: ((String?, String?) -> Unit)) {
        // The adapter from registerDeviceListenerCallback turns device events into the two-string
        // lambda. Remove it with unRegisterDevListener using the same deviceId.
        devicePlugin.newDeviceInstance(deviceId)
            .registerDevListener(registerDeviceListenerCallback(listener))
    }

    fun unRegisterDevListener(deviceId: String) {
        devicePlugin.newDeviceInstance(deviceId).unRegisterDevListener()
    }

    /**
     * The class token selects which MQTT protocol bean the listener receives. Pass the same class
     * and listener instance to unRegisterDeviceMqttListener to remove it.
     */
    fun <T> registerDeviceMqttListener(clazz: Class<T>, listener: IDeviceMqttProtocolListener<T>) {
        devicePlugin.tuyaSmartDeviceInstance.registerDeviceMqttListener(clazz, listener)
    }

    fun <T> unRegisterDeviceMqttListener(clazz: Class<T>, listener: IDeviceMqttProtocolListener<T>) {
        devicePlugin.tuyaSmartDeviceInstance.unRegisterDeviceMqttListener(clazz, listener)
    }

    /**
     * 注册网关场景MQTT回调监听
     */
    fun registerGwMqttListener(listener: ((Int?, String?, List<String>?, List<Int>?) -> Unit)) {
        // Unpacks each add-Zigbee-scene MQTT bean into action, device id, cid list and result list
        // before calling the lambda, so callers never handle the bean type.
        gwMqttCallBack = IDeviceMqttProtocolListener { bean ->
            listener.invoke(bean.getAction(), bean.getDevId(), bean.getCids(), bean.getRetLs())
        }
        registerDeviceMqttListener(MQ_205_AddZigbeeSceneBean::class.java, gwMqttCallBack)
    }

    fun unRegisterGwMqttListener() {
        unRegisterDeviceMqttListener(MQ_205_AddZigbeeSceneBean::class.java, gwMqttCallBack)
    }

    /**
     * Group events reach the lambda through the adapter from registerGroupDeviceListenerCallback.
     * Unregister with the same groupId.
     */
    fun registerGroupDeviceListener(groupId: Long, listener: ((Long?, String?) -> Unit)) {
        groupDevicePlugin.newGroupInstance(groupId)
            .registerGroupListener(registerGroupDeviceListenerCallback(listener))
    }

    fun unRegisterGroupListener(groupId: Long) {
        groupDevicePlugin.newGroupInstance(groupId).unRegisterGroupListener()
    }

    /**
     * The dps string goes to every device of the group through the group instance, and a nullable
     * callback receives the logged outcome.
     */
    fun groupPublishDps(groupId: Long, dps: String, callback: IResultCallback?) {
        groupDevicePlugin.newGroupInstance(groupId).publishDps(
            dps,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.d("commonGroupDevice publish", "code:$code error:$error")
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.d("commonGroupDevice publish", "success")
                    callback?.onSuccess()
                }
            }
        )
    }

    /**
     * Single-device counterpart of groupPublishDps, with the dps string passed to the device
     * instance unchanged.
     */
    fun publishDps(deviceId: String, dps: String, callback: IResultCallback?) {
        devicePlugin.newDeviceInstance(deviceId).publishDps(
            dps,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.d("commonDevice publish", "code:$code error:$error")
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.d("commonDevice publish", "success")
                    callback?.onSuccess()
                }

            }
        )
    }

    //一些判断用工具方法
    fun isDeviceDpOk(devId: String, executorProperty: Map<String, Any?>): Boolean {
        // Returns true as soon as any one shared key has an equal value, not when all match. For
        // example, cached dps {1=true, 2=5} and property {2=5, 3=x} give true on key 2. A null
        // device, null dps or empty map gives false.
        val device = getDevice(devId)
        if (device?.dps != null) {
            for (k in device.dps.entries) {
                if (executorProperty.containsKey(k.key)) {
                    // Kotlin == calls equals, so boxed values match by value, but a cached Integer
                    // 5 and a Long 5 from parsed JSON are not equal.
                    if (k.value == executorProperty[k.key]) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun groupHasDevice(action: SceneAction, deviceId: String): Boolean {
        // Only group actions are checked, and any other executor returns false at once.
        if (action.actionExecutor != "deviceGroupDpIssue") return false
        // entityId must be a decimal number here, or toLong throws NumberFormatException.
        val groupId = action.entityId.toLong()
        val listDevice = getGroupDevices(groupId)
        if (listDevice.isNullOrEmpty()) return false
        for (item in listDevice) {
            if (item.devId== deviceId) return true
        }
        return false
    }

    /**
     * True if any key in executorProperty names a schema entry whose mode equals the WR mode type.
     * Values are ignored, and a missing device or schema map gives false.
     */
    public fun isModeWR(devId: String, executorProperty: Map<String, Any?>): Boolean {
        val device = getDevice(devId)
        if (device?.schemaMap != null) {
            for (k in device.schemaMap.entries) {
                if (executorProperty.containsKey(k.key)) {
                    // TextUtils.equals treats two nulls as equal and one null as unequal, so a
                    // schema with no mode never matches.
                    if (TextUtils.equals(
                            k.value.mode,
                            ModeEnum.WR.type
                        )
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    //***************以下是mesh和场景相关的方法******************/

    /**
     * ～～～～～～～～～～～～～～～～ mesh ～～～～～～～～～～～～～～～～～～～～
     */

    fun registerMeshDeviceListener(meshId: String, listener: (String?, String?) -> Unit) {
        // Classic mesh listeners are keyed by meshId, not by device id. Pair with
        // unRegisterMeshDevListener using the same meshId.
        meshPlugin.newBlueMeshDeviceInstance(meshId)
            .registerMeshDevListener(registerMeshDeviceListenerCallback(listener))
    }

    fun unRegisterMeshDevListener(meshId: String) {
        meshPlugin.newBlueMeshDeviceInstance(meshId).unRegisterMeshDevListener()
    }

    /**
     * Targets one node in the mesh by nodeId, and pcc is passed along with the dps.
     */
    fun meshDevicePublishDps(meshId: String, nodeId: String, pcc: String, dps: String, callback: IResultCallback?) {
        meshPlugin.newBlueMeshDeviceInstance(meshId).publishDps(
            nodeId,
            pcc,
            dps,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.d("meshDevice publish", "code:$code error:$error")
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.d("meshDevice publish", "success")
                    callback?.onSuccess()
                }
            }
        )
    }

    /**
     * Multicasts to a mesh group addressed by localId and category instead of a single node.
     */
    fun meshGroupPublishDps(meshId: String, localId: String, category: String, dps: String, callback: IResultCallback?) {
        meshPlugin.newBlueMeshDeviceInstance(meshId).multicastDps(
            localId,
            category,
            dps,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.d("meshGroupDevice publish", "code:$code error:$error")
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.d("meshGroupDevice publish", "success")
                    callback?.onSuccess()
                }
            }
        )
    }

    /**
     * Sig mesh counterpart of registerMeshDeviceListener, removed by unRegisterSigMeshDevListener
     * with the same meshId.
     */
    fun registerSigMeshDeviceListener(meshId: String, listener: (String?, String?) -> Unit) {
        meshPlugin.newSigMeshDeviceInstance(meshId)
            .registerMeshDevListener(registerSigMeshDeviceListenerCallback(listener))
    }

    fun sigMeshDevicePublishDps(meshId: String, nodeId: String, pcc: String, dps: String, callback: IResultCallback?) {
        meshPlugin.newSigMeshDeviceInstance(meshId).publishDps(
            nodeId,
            pcc,
            dps,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.d("sigMeshDevice publish", "code:$code error:$error")
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.d("sigMeshDevice publish", "success")
                    callback?.onSuccess()
                }
            })
    }

    /**
     * Sig mesh counterpart of meshGroupPublishDps, multicasting by localId and category.
     */
    fun sigMeshGroupPublishDps(meshId: String, localId: String, category: String, dps: String, callback: IResultCallback?) {
        meshPlugin.newSigMeshDeviceInstance(meshId).multicastDps(
            localId,
            category,
            dps,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.d("sigMeshGroupDevice publish", "code:$code error:$error")
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.d("sigMeshGroupDevice publish", "success")
                    callback?.onSuccess()
                }
            })
    }

    fun unRegisterSigMeshDevListener(meshId: String) {
        meshPlugin.newSigMeshDeviceInstance(meshId).unRegisterMeshDevListener()
    }

    /**
     * ～～～～～～～～～～～～～～～～ 场景 ～～～～～～～～～～～～～～～～～～～～
     */
    fun addGidSid(cids: List<String>, sidGid: StandardSceneInfo) {
        L.i("HHHHH", "cid:${cids}:ActionAddgid:${sidGid.gid}sid:${sidGid.sid}")
        // Sends the cid list with the gid and sid to the gateway named by sidGid.gwId, so those
        // sub-devices take part in the scene. clearGidSid removes them the same way.
        devicePlugin.getDevModel(TuyaBaseSdk.getApplication(), sidGid.gwId)
            .addZigBeeScene(cids, sidGid.gid, sidGid.sid, addGidSidCallback())
    }

    fun clearGidSid(cids: List<String>, sidGid: StandardSceneInfo) {
        L.i("HHHHH", "cid:${cids}:ActionCleargid:${sidGid.gid}sid:${sidGid.sid}")
        devicePlugin.getDevModel(TuyaBaseSdk.getApplication(), sidGid.gwId)
            .removeZigBeeScene(cids, sidGid.gid, sidGid.sid, clearGidSidCallback())
    }


    fun passThroughByLocal(
        localId: String,
        sceneId: Int,
        btnId: String,
        devId: String,
        action: Int,
        callback: com.tuya.smart.scene.api.IResultCallback<Unit>
    ) {
        // If the device is not cached, nothing is sent and the callback is never invoked.
        val device = getDevice(devId)
        if (device != null) {
            val meshId: String = device.meshId
            val nodeId: String = device.nodeId
            // mat and ctrl are fixed values passed through to passThroughByLocal as they are.
            val mat = 131072004
            val ctrl = 0xD0
            // 7 bytes: two fixed header bytes, two localId bytes, then sceneId, btnId and action
            // bytes. The buffer fills exactly, so array() returns the whole payload.
            val buf = ByteBuffer.allocate(7)
            buf.put(0x08.toByte())
            buf.put(0x05.toByte())
            val bytes = ByteArray(2)
            // localId must hold at least four hex characters, or substring throws. For "01A3",
            // 0x01 then 0xA3 are stored, and 0xA3 becomes the signed byte -93.
            bytes[0] = localId.substring(0, 2).toInt(16).toByte()
            bytes[1] = localId.substring(2, 4).toInt(16).toByte()
            buf.put(bytes)
            buf.put(sceneId.toByte())
            // btnId is a String, and String.toByte parses it as decimal, so it must be in
            // -128..127 or NumberFormatException is thrown. sceneId and action are Ints and keep
            // only their low byte, so 300 becomes 44.
            buf.put(btnId.toByte())
            buf.put(action.toByte())
            // Sent through the device's meshId and nodeId, and the outcome is passed to the caller
            // through passThroughByLocalCallback.
            TuyaOSMesh.service().passThroughByLocal(meshId, nodeId, mat, ctrl, buf.array(), passThroughByLocalCallback(callback))
        }
    }

    /**
     * sig蓝牙网关场景控制
     */
    fun operateSceneUnderSigmesh(
        btnId: Int,
        localId: String,
        type: OperateDevActionType,
        dps: String? = null,
        nodeId: String? = null,
        nodeIdList: List<String>? = null,
        callback: com.tuya.smart.scene.api.IResultCallback<Unit>
    ) {
        val bean = DevSceneDataBean()
        // ACTION_WRITE maps to type 0, and every other value, which is only ACTION_CLEAR, maps to
        // 2.
        bean.type = if (type == OperateDevActionType.ACTION_WRITE) 0 else 2
        bean.sceneId = btnId
        bean.localId = localId
        bean.dps = dps
        bean.nodeId = nodeId
        bean.nodeIdList = nodeIdList
        // The sig mesh is chosen by the shared DevGroupUtil.groupBeanMeshId, not by any argument,
        // so that value must be set before this call.
        TuyaOSMesh.getSigMeshControl(DevGroupUtil.groupBeanMeshId)
            .startSceneDataTransfer(bean, operateSceneUnderSigmeshCallback(callback))
    }

    /**
     * Picks whether operateSceneUnderSigmesh writes scene data or clears it.
     */
    enum class OperateDevActionType {
        ACTION_WRITE,
        ACTION_CLEAR
    }
}
