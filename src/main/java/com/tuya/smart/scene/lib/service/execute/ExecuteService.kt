/*
 * Runs scenes and publishes device, group and mesh data points by delegating to DeviceUtil, and
 * sends cloud-side calls through a shared SceneBusiness. executeScene picks the route. A new local
 * scene whose first action targets a device reached through another device runs on that owner
 * device, over the LAN when it is locally online and over MQTT when it is not. Every other scene
 * runs on the cloud. registerDeviceMqttListener and unRegisterDeviceMqttListener share the state
 * that turns scene-change messages into SceneChangeCallback events, and a callback only gets
 * events between a register call and the next unregister.
 */
package com.tuya.smart.scene.lib.service.execute

import android.annotation.SuppressLint
import android.text.TextUtils
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.interior.device.IDeviceMqttProtocolListener
import com.tuya.smart.interior.device.confusebean.MQ_401_SmartEnableUpdate
import com.tuya.smart.scene.api.service.IExecuteService
import com.tuya.smart.scene.api.service.SceneChangeCallback
import com.tuya.smart.scene.lib.service.SceneBusiness
import com.tuya.smart.scene.lib.util.DeviceUtil
import com.tuya.smart.scene.model.NormalScene
import com.tuya.smart.scene.model.device.StandardSceneInfo
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.DeviceBean

@SuppressLint("TuyaCheckDestroy")
object ExecuteService : IExecuteService {

    /**
     * Created once on the first registration and then reused. It notifies the SceneChangeCallback
     * given on the most recent registration.
     */
    private var mqttCallback:IDeviceMqttProtocolListener<MQ_401_SmartEnableUpdate>?=null

    /**
     * Read when a message arrives, not when the listener is built. A message that reaches the
     * listener after unregistering finds null here and is dropped.
     */
    private var sceneChangeCallback: SceneChangeCallback? = null

    private val executeBusiness = SceneBusiness()

    override fun executeLocalScene(
        gatewayId: String,
        gid: String,
        sid: String,
        callback: IResultCallback?
    ) {
        DeviceUtil.executeLocalScene(gatewayId, gid, sid, callback)
    }

    override fun executeScene(normalScene: NormalScene, callback: IResultCallback?) {
        var device: DeviceBean? = null
        // A scene with no actions goes to the cloud even when it is flagged as a new local scene,
        // because the device lookup below is skipped.
        val isNewLocalScene = !normalScene.actions.isNullOrEmpty() && (normalScene.isNewLocalScene)
        if (isNewLocalScene) {
            // Only the entityId of the first action chooses the device. A null first element or an
            // unknown id leaves device null, and the scene runs on the cloud.
            device = normalScene.actions?.let { list ->
                list[0]?.let { DeviceUtil.getDevice(it.entityId) }
            }
        }
        // A sub-device of a gateway runs the scene through that gateway, locally when it is reachable
        if (device != null && !TextUtils.isEmpty(device.communicationId) && device.communicationId != device.devId) {
            // Example: a device with devId "A" and communicationId "G" leads to a lookup of "G",
            // and "G" is then used as the gateway id for the run.
            val ownerDevice = DeviceUtil.getDevice(device.communicationId)
            if (ownerDevice != null) {
                // In both branches the owner's devId is the gateway id and the scene's own id is
                // the scene id.
                if (ownerDevice.isLocalOnline) {
                    executeLocalSceneNew(ownerDevice.devId, normalScene.id, callback)
                } else {
                    executeSceneMqtt(ownerDevice.devId, normalScene.id, callback)
                }
                // Returning here stops a scene that was handed to the owner device from also
                // running on the cloud.
                return
            }
        }
        // Reached when there is no device, when communicationId is empty or equal to devId, or
        // when the owner device cannot be found.
        executeSceneOnCloud(normalScene.id, callback)
    }

    override fun meshDevicePublishDps(
        meshId: String,
        nodeId: String,
        pcc: String,
        dps: String,
        callback: IResultCallback?
    ) {
        DeviceUtil.meshDevicePublishDps(meshId, nodeId, pcc, dps, callback)
    }

    override fun meshGroupPublishDps(
        meshId: String,
        localId: String,
        category: String,
        dps: String,
        callback: IResultCallback?
    ) {
        DeviceUtil.meshGroupPublishDps(meshId, localId, category, dps, callback)
    }

    override fun registerDeviceMqttListener(callback: SceneChangeCallback) {
        // Later calls skip creation; the listener notifies whichever callback was stored last.
        sceneChangeCallback = callback
        if(mqttCallback==null){
            mqttCallback =
                IDeviceMqttProtocolListener { message ->
                    message?.let {
                        // The type and ruleId fields must both be present. Messages missing either
                        // one, or with a type not listed below, trigger no callback.
                        it.smartData?.getString("type")?.let { operate ->
                            it.smartData?.getString("ruleId")?.let { ruleId ->
                                when (operate) {
                                    "add-simple" -> sceneChangeCallback?.onAddScene(ruleId)
                                    "delete-simple" -> sceneChangeCallback?.onDeleteScene(ruleId)
                                    "update-simple" -> sceneChangeCallback?.onUpdateScene(ruleId)
                                    "enable" -> sceneChangeCallback?.onEnableScene(ruleId)
                                    "disable" -> sceneChangeCallback?.onDisableScene(ruleId)
                                }
                            }
                        }
                    }
                }
        }
        mqttCallback?.let {
            // Registration runs on every call, including calls made while the same listener is
            // already registered.
            DeviceUtil.registerDeviceMqttListener(
                MQ_401_SmartEnableUpdate::class.java,
                it
            )
        }
    }

    override fun sigMeshDevicePublishDps(
        meshId: String,
        nodeId: String,
        pcc: String,
        dps: String,
        callback: IResultCallback?
    ) {
        DeviceUtil.sigMeshDevicePublishDps(meshId, nodeId, pcc, dps, callback)
    }

    override fun sigMeshGroupPublishDps(
        meshId: String,
        localId: String,
        category: String,
        dps: String,
        callback: IResultCallback?
    ) {
        DeviceUtil.sigMeshGroupPublishDps(meshId, localId, category, dps, callback)
    }

    override fun unRegisterDeviceMqttListener() {
        // mqttCallback is kept after unregistering, so a later register reattaches the same
        // listener with the callback passed to that register.
        sceneChangeCallback = null
        // If registration never happened, mqttCallback is null and nothing is unregistered.
        mqttCallback?.let {
            DeviceUtil.unRegisterDeviceMqttListener(
                MQ_401_SmartEnableUpdate::class.java,
                it
            )
        }
    }

    override fun executeLocalSceneNew(
        gatewayId: String,
        sceneId: String,
        callback: IResultCallback?
    ) {
        DeviceUtil.executeLocalSceneNew(gatewayId, sceneId, callback)
    }

    override fun executeSceneMqtt(gatewayId: String, sceneId: String, callback: IResultCallback?) {
        DeviceUtil.executeSceneMqtt(gatewayId, sceneId, callback)
    }

    override fun executeSceneOnCloud(sceneId: String, callback: IResultCallback?) {
        executeBusiness.executeScene(sceneId, object : Business.ResultListener<Boolean> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                aBoolean: Boolean?,
                error: String?
            ) {
                // Logs the scene id with the server error code and message before the error
                // reaches the caller.
                L.e(
                    "cloudScene publish",
                    sceneId + " code:" + bizResponse?.errorCode + " error:" + bizResponse?.errorMsg
                )
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                aBoolean: Boolean?,
                s: String?
            ) {
                L.i("cloudScene publish", "$sceneId success")
                // The Boolean payload is ignored, so any response the network layer treats as
                // success is reported as success whatever its value.
                callback?.onSuccess()
            }
        })

    }

    override fun getStandardInfo(meshIds: List<String>, callback: IResultCallback?) {
        // The StandardSceneInfo list is requested but not handed back. The callback only learns
        // whether the request succeeded.
        executeBusiness.getStandardInfo(
            meshIds,
            object : Business.ResultListener<ArrayList<StandardSceneInfo>> {
                override fun onFailure(
                    p0: BusinessResponse?,
                    p1: ArrayList<StandardSceneInfo>?,
                    p2: String?
                ) {
                    // Error code and message come from the response, and the error string is
                    // dropped.
                    callback?.onError(p0?.errorCode, p0?.errorMsg)
                }

                override fun onSuccess(
                    p0: BusinessResponse?,
                    p1: ArrayList<StandardSceneInfo>?,
                    p2: String?
                ) {
                    callback?.onSuccess()
                }
            })
    }

    override fun groupPublishDps(groupId: Long, dps: String, callback: IResultCallback?) {
        DeviceUtil.groupPublishDps(groupId, dps, callback)
    }

    override fun publishDps(deviceId: String, dps: String, callback: IResultCallback?) {
        DeviceUtil.publishDps(deviceId, dps, callback)
    }

    override fun registerDeviceListener(deviceId: String, listener: Function2<String, String, Unit>) {
        DeviceUtil.registerDeviceListener(deviceId,listener)
    }

    override fun registerGroupListener(groupId: Long, listener: Function2<Long, String, Unit>) {
        // Forwarded to DeviceUtil's group-device registration, which takes the group id and the
        // (Long, String) listener.
        DeviceUtil.registerGroupDeviceListener(groupId,listener)
    }

    override fun registerMeshDeviceListener(
        meshId: String,
        listener: Function2<String, String, Unit>
    ) {
        DeviceUtil.registerMeshDeviceListener(meshId, listener)
    }

    override fun registerSigMeshDeviceListener(
        meshId: String,
        listener: Function2<String, String, Unit>
    ) {
        DeviceUtil.registerSigMeshDeviceListener(meshId, listener)
    }

    override fun unRegisterDevListener(deviceId: String) {
        DeviceUtil.unRegisterDevListener(deviceId)
    }

    override fun unRegisterGroupListener(groupId: Long) {
        DeviceUtil.unRegisterGroupListener(groupId)
    }

    override fun unRegisterMeshDevListener(meshId: String) {
        DeviceUtil.unRegisterMeshDevListener(meshId)
    }

    override fun unRegisterSigMeshDevListener(meshId: String) {
        DeviceUtil.unRegisterSigMeshDevListener(meshId)
    }

    /**
     * Does not unregister the MQTT listener or clear the stored callback, so
     * unRegisterDeviceMqttListener must be called separately to stop events.
     */
    override fun onDestroy() {
    }

}
