/*
 * Registers, removes and re-syncs location geofences for scene conditions through two plugin
 * services looked up lazily from PluginManager, and acts only when TuyaBaseSdk reports a foreign
 * account. addGeofence turns a geolocation condition's expression and extraInfo into a trigger
 * type and a LocationInfo, then hands both to the operate service. resetGeofence fetches fences
 * from the remote through the geofence service and, on success, passes the list to the operate
 * service. If a service or its instance is null, the safe-call chain skips the operation and no
 * listener is called.
 */
package com.tuya.smart.scene.lib.util

import com.tuya.sdk.core.PluginManager
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.interior.api.ITuyaGeoFenceOperatePlugin
import com.tuya.smart.interior.api.ITuyaGeoFencePlugin
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.model.condition.SceneCondition
import com.tuya.smart.scene.model.constant.GeofencingType
import com.tuya.smart.sdk.TuyaBaseSdk
import com.tuya.smart.sdk.api.OnTuyaGeoFencesListener
import com.tuya.smart.sdk.bean.LocationInfo
import com.tuya.smart.sdk.bean.TuyaGeoFence

object GeofenceUtil {

    /**
     * Resolved on first access and then cached, including a null result, so a missing plugin keeps
     * every later call a no-op.
     */
    private val geoFenceOperateService: ITuyaGeoFenceOperatePlugin? by lazy {
        PluginManager.service(ITuyaGeoFenceOperatePlugin::class.java)
    }
    private val geoFenceService: ITuyaGeoFencePlugin? by lazy {
        PluginManager.service(ITuyaGeoFencePlugin::class.java)
    }

    /**
     * 创建一个Geofence
     * @param listener 操作回调
     */
    fun addGeofence(
        geofenceCondition: SceneCondition,
        listener: IResultCallback<Unit>? = null,
    ) {
        // 10: geolocation condition
        if (TuyaBaseSdk.isForeignAccount() && geofenceCondition.entityType == 10) {
            // 1: enter, 2: exit, 3: inside / outside
            var trigType = 1
            // The trigger type comes from the third element (index 2) of the first rule in expr;
            // with an empty expr or a shorter rule, trigType stays 1 (enter).
            val expr = geofenceCondition.expr
            if (!expr.isNullOrEmpty()) {
                val rule = expr.firstOrNull() as List<*>?
                if (rule != null && rule.size > 2) {
                    // Inside and outside both map to 3, and any unrecognised value falls back to 2
                    // (exit), not to the default of 1.
                    trigType = when (rule[2].toString()) {
                        GeofencingType.GEOFENCING_TYPE_ENTER.type -> 1
                        GeofencingType.GEOFENCING_TYPE_EXIT.type -> 2
                        GeofencingType.GEOFENCING_TYPE_INSIDE.type,
                        GeofencingType.GEOFENCING_TYPE_OUTSIDE.type -> 3
                        else -> 2
                    }
                }
            }
            // Missing extraInfo fields become an empty address, 0.0 coordinates and a radius of 0
            // rather than aborting the add.
            val locationInfo = LocationInfo()
            locationInfo.geoFenceId = geofenceCondition.entityId
            locationInfo.address = geofenceCondition.extraInfo?.geotitle ?: ""
            locationInfo.lat = geofenceCondition.extraInfo?.center?.get("latitude") ?: 0.0
            locationInfo.lng = geofenceCondition.extraInfo?.center?.get("longitude") ?: 0.0
            locationInfo.geoFenceRadius = geofenceCondition.extraInfo?.radius ?: 0
            try {
                geoFenceOperateService?.geoFenceOperateInstance?.addGeoFence(
                    trigType, // 进入触发（TRIGGER_TYPE_ENTER）或离开触发（TRIGGER_TYPE_DEPART）或停留
                    0,
                    locationInfo, // 参考添加接口中的描述
                    AddGeofenceListener(listener)
                )
            } catch (throwable: Throwable) {
                // An exception here is only logged, so the listener is not told about the failure.
                L.e("Geofence add fail", throwable.message)
            }
        }
    }

    fun removeAllGeofence() {
        if (TuyaBaseSdk.isForeignAccount()) {
            try {
                // A null callback is passed, so the outcome of removing all fences is not reported
                // to any caller.
                geoFenceOperateService?.geoFenceOperateInstance?.removeAllGeoFence(null)
            } catch (throwable: Throwable) {
                L.e("Geofence remove fail", throwable.message)
            }
        }
    }

    fun removeGeofence(
        geofenceId: String,
        listener: IResultCallback<Unit>? = null,
    ) {
        try {
            if (TuyaBaseSdk.isForeignAccount()) {
                geoFenceOperateService?.geoFenceOperateInstance?.removeGeoFence(
                    geofenceId,
                    RemoveGeofenceListener(listener)
                )
            }
        } catch (throwable: Throwable) {
            L.e("Geofence remove fail", throwable.message)
        }
    }

    fun resetGeofence() {
        try {
            if (TuyaBaseSdk.isForeignAccount()) {
                geoFenceService?.geoFenceInstance
                    ?.batchRegisterGeoFenceFromRemote(object : OnTuyaGeoFencesListener {
                        // Every fence returned by the remote is registered in one batch through
                        // the operate service.
                        override fun onSuccess(tuyaGeoFences: ArrayList<TuyaGeoFence>) {
                            try {
                                // Failures here are logged.
                                geoFenceOperateService?.geoFenceOperateInstance?.addAllGeoFence(
                                    tuyaGeoFences,
                                    0
                                )
                            } catch (t: Throwable) {
                                L.e("Geofence reset fail", t.message)
                            }
                        }

                        // Errors are ignored: nothing is re-registered and nothing is logged.
                        override fun onError(errorMessage: String) {

                        }
                    })
            }
        } catch (throwable: Throwable) {
            L.e("Geofence reset fail", throwable.message)
        }
    }
}
