/*
 * Exposes scene-related device queries as callbacks by forwarding each request to one shared
 * SceneBusiness client and adapting its ResultListener replies to IResultCallback. Every method
 * sends one asynchronous request and attaches an anonymous listener. On failure the listener
 * passes the response's errorCode and errorMsg to onError. On success it either passes the result
 * straight through or first maps returned device ids to DeviceBean objects through DeviceUtil.
 * Most queries come in pairs: one returns raw ids and the other resolves them locally. A null
 * callback still sends the request, but the outcome is discarded.
 */
package com.tuya.smart.scene.lib.service.device

import android.annotation.SuppressLint
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.api.service.IDeviceService
import com.tuya.smart.scene.lib.service.SceneBusiness
import com.tuya.smart.scene.lib.util.DeviceUtil
import com.tuya.smart.scene.model.condition.ConditionItemDetail
import com.tuya.smart.scene.model.device.ActionDeviceDataPointList
import com.tuya.smart.scene.model.device.ActionDeviceGroup
import com.tuya.smart.scene.model.device.ActionDeviceGroupId
import com.tuya.smart.scene.model.device.FaceDeviceMember
import com.tuya.smart.scene.model.device.StandardSceneInfo
import com.tuya.smart.sdk.bean.DeviceBean

@SuppressLint("TuyaCheckDestroy")
object DeviceService : IDeviceService {

    /**
     * Held by the singleton object, so this single SceneBusiness instance serves every method for
     * as long as the object lives, and concurrent requests share it.
     */
    private val deviceBusiness = SceneBusiness()

    /**
     * Sends the same request as getActionDeviceIdAll and differs only in resolving each returned
     * id locally. If bizResult is null, the ActionDeviceGroup is built from three nulls.
     */
    override fun getActionDeviceAll(relationId: Long, callback: IResultCallback<ActionDeviceGroup>?) {
        deviceBusiness.getActionDeviceAll(relationId, object : Business.ResultListener<ActionDeviceGroupId?> {

            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ActionDeviceGroupId?, apiName: String?) {
                // The partial bizResult is ignored here. When bizResponse itself is null, onError
                // receives null for both the code and the message.
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ActionDeviceGroupId?, apiName: String?) {
                // Resolve the returned ids into device and group beans
                callback?.onSuccess(ActionDeviceGroup(
                        bizResult?.deviceIds?.mapTo(ArrayList()) {
                            // One lookup runs per id, and mapTo keeps the server's order. For
                            // example, deviceIds ["a", "b"] becomes an ArrayList holding
                            // DeviceUtil.getDevice("a") and then DeviceUtil.getDevice("b").
                            DeviceUtil.getDevice(it)
                        },
                        bizResult?.groupIds?.mapTo(ArrayList()) {
                            // Group ids go through DeviceUtil.getGroupDevice rather than
                            // getDevice, and the resulting list is kept separate from the device
                            // list.
                            DeviceUtil.getGroupDevice(it)
                        },
                        bizResult?.exts))
            }
        })
    }

    /**
     * The ArrayList from the business layer is handed on as a List, so callers see the data points
     * exactly as the server returned them.
     */
    override fun getActionDeviceDpAll(deviceId: String, callback: IResultCallback<List<ActionDeviceDataPointList>>?) {
        deviceBusiness.getActionDeviceDpAll(deviceId, object : Business.ResultListener<ArrayList<ActionDeviceDataPointList>?> {

            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<ActionDeviceDataPointList>?, apiName: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<ActionDeviceDataPointList>?, apiName: String?) {
                callback?.onSuccess(bizResult)
            }
        })
    }

    /**
     * Uses the same getActionDeviceAll business call as the method above but skips the DeviceUtil
     * lookups. This suits callers that only need ids or will resolve them later.
     */
    override fun getActionDeviceIdAll(relationId: Long, callback: IResultCallback<ActionDeviceGroupId>?) {
        deviceBusiness.getActionDeviceAll(relationId, object : Business.ResultListener<ActionDeviceGroupId?> {

            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ActionDeviceGroupId?, apiName: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ActionDeviceGroupId?, apiName: String?) {
                callback?.onSuccess(bizResult)
            }
        })
    }

    /**
     * Group counterpart of getActionDeviceDpAll. It takes a group device id and calls
     * getActionGroupDeviceDpAll instead.
     */
    override fun getActionGroupDeviceDpAll(groupDeviceId: String, callback: IResultCallback<List<ActionDeviceDataPointList>>?) {
        deviceBusiness.getActionGroupDeviceDpAll(groupDeviceId, object : Business.ResultListener<ArrayList<ActionDeviceDataPointList>?> {

            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<ActionDeviceDataPointList>?, apiName: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<ActionDeviceDataPointList>?, apiName: String?) {
                callback?.onSuccess(bizResult)
            }
        })
    }

    /**
     * Resolves the condition-capable device ids returned for relationId into DeviceBean objects,
     * one per id and in order.
     */
    override fun getConditionDeviceAll(relationId: Long, callback: IResultCallback<List<DeviceBean>?>?) {
        deviceBusiness.getConditionDeviceAll(relationId, listener = object : Business.ResultListener<ArrayList<String>?> {

            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<String>?, apiName: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<String>?, apiName: String?) {
                // A null id list reaches onSuccess as null, not as an empty list, so callers must
                // handle both cases.
                callback?.onSuccess(bizResult?.map { DeviceUtil.getDevice(it) })
            }
        })
    }

    /**
     * Same request as getConditionDeviceAll, but the id list is passed on unchanged.
     */
    override fun getConditionDeviceIdAll(relationId: Long, callback: IResultCallback<List<String>?>?) {
        deviceBusiness.getConditionDeviceAll(relationId, listener = object : Business.ResultListener<ArrayList<String>?> {

            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<String>?, apiName: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<String>?, apiName: String?) {
                callback?.onSuccess(bizResult)
            }
        })
    }

    /**
     * Passes 9 as the second argument to getLockOrFaceDeviceAll. The face methods and the lock
     * methods differ only in this value, so each pair must keep its value in step with its Id
     * variant.
     */
    override fun getFaceDeviceAll(relationId: Long, callback: IResultCallback<List<DeviceBean?>?>?) {
        deviceBusiness.getLockOrFaceDeviceAll(relationId, 9, object : Business.ResultListener<ArrayList<String>?> {

            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<String>?, apiName: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<String>?, apiName: String?) {
                // Resolves each id through DeviceUtil.getDevice. The declared element type is
                // DeviceBean? here, unlike getConditionDeviceAll.
                callback?.onSuccess(bizResult?.map { DeviceUtil.getDevice(it) })
            }
        })
    }

    /**
     * Sends the same request as getFaceDeviceAll, with the same value 9, but returns the raw ids.
     */
    override fun getFaceDeviceIdAll(relationId: Long, callback: IResultCallback<List<String>?>?) {
        deviceBusiness.getLockOrFaceDeviceAll(relationId, 9, object : Business.ResultListener<ArrayList<String>?> {

            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<String>?, apiName: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<String>?, apiName: String?) {
                callback?.onSuccess(bizResult)
            }
        })
    }

    /**
     * Fetches FaceDeviceMember records for relationId and passes them through without any local
     * lookup.
     */
    override fun getFaceMemberAll(relationId: Long, callback: IResultCallback<List<FaceDeviceMember>?>?) {
        deviceBusiness.getFaceMemberAll(relationId, object : Business.ResultListener<ArrayList<FaceDeviceMember>?> {

            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<FaceDeviceMember>?, apiName: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<FaceDeviceMember>?, apiName: String?) {
                callback?.onSuccess(bizResult)
            }
        })
    }

    /**
     * Same shape as getFaceDeviceAll but passes 11 to getLockOrFaceDeviceAll, which selects the
     * lock set instead of the face set.
     */
    override fun getLockDeviceAll(relationId: Long, callback: IResultCallback<List<DeviceBean?>?>?) {
        deviceBusiness.getLockOrFaceDeviceAll(relationId, 11, object : Business.ResultListener<ArrayList<String>?> {

            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<String>?, apiName: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<String>?, apiName: String?) {
                callback?.onSuccess(bizResult?.map { DeviceUtil.getDevice(it) })
            }
        })
    }

    override fun getLockDeviceIdAll(relationId: Long, callback: IResultCallback<List<String>?>?) {
        // Must pass the same value as getLockDeviceAll so that the ids and the resolved beans
        // describe the same set.
        deviceBusiness.getLockOrFaceDeviceAll(relationId, 11, object : Business.ResultListener<ArrayList<String>?> {

            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<String>?, apiName: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<String>?, apiName: String?) {
                callback?.onSuccess(bizResult)
            }
        })
    }

    override fun onDestroy() {

    }

    /**
     * Fetches condition item details for one device id. Unlike the action data point queries, the
     * result type is ConditionItemDetail.
     */
    override fun getConditionDeviceDpAll(deviceId: String, callback: IResultCallback<List<ConditionItemDetail>?>?) {
        deviceBusiness.getConditionDeviceDpAll(deviceId, object : Business.ResultListener<ArrayList<ConditionItemDetail>?> {

            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<ConditionItemDetail>?, apiName: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<ConditionItemDetail>?, apiName: String?) {
                callback?.onSuccess(bizResult)
            }
        })
    }

    /**
     * meshIds goes to the business layer as given. An empty list is still sent as a request, since
     * nothing here checks it.
     */
    override fun getStandardInfo(meshIds: MutableList<String>,
                                 callback: IResultCallback<List<StandardSceneInfo>?>?) {
        // Listener parameters are laid out over several lines, but the error and success handling
        // is the same as in every other method here.
        deviceBusiness.getStandardInfo(meshIds, object : Business.ResultListener<ArrayList<StandardSceneInfo>?> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: ArrayList<StandardSceneInfo>?,
                apiName: String?
            ) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: ArrayList<StandardSceneInfo>?,
                apiName: String?
            ) {
                // The StandardSceneInfo list reaches the callback unchanged, or as null when the
                // server returns no list.
                callback?.onSuccess(bizResult)
            }
        })
    }
}
