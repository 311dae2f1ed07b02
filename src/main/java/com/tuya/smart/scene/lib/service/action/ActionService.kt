/*
 * Adapts SceneBusiness network requests to the IResultCallback interface for action-related data:
 * SMS and voice service info, remaining SMS and mobile counts, available services and linked light
 * scenes. Each method passes its arguments to the matching SceneBusiness method with an anonymous
 * Business.ResultListener. That listener forwards the parsed result to onSuccess, or the
 * response's error code and message to onError. All requests share one SceneBusiness instance, and
 * onDestroy releases nothing, so that instance lives as long as the object.
 */
package com.tuya.smart.scene.lib.service.action

import android.annotation.SuppressLint
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.api.service.IActionService
import com.tuya.smart.scene.lib.service.SceneBusiness
import com.tuya.smart.scene.model.action.LinkLightScene
import com.tuya.smart.scene.model.action.SMSServiceInfo
import com.tuya.smart.scene.model.action.ServiceInfo
import com.tuya.smart.scene.model.action.ServiceLeftTime
import com.tuya.smart.scene.model.action.VoiceServiceInfo

@SuppressLint("TuyaCheckDestroy")
object ActionService : IActionService {
    /**
     * Created once when ActionService is first touched and reused for every request, so requests
     * in flight at the same time go through the same SceneBusiness.
     */
    private val actionBusiness: SceneBusiness = SceneBusiness()

    /**
     * The ArrayList from the listener is handed to the callback as a List. A null result from the
     * server reaches onSuccess as null rather than as an empty list.
     */
    override fun getAddServiceAll(callback: IResultCallback<List<ServiceInfo>>?) {
        actionBusiness.getAddServiceAll(object : Business.ResultListener<ArrayList<ServiceInfo>?> {
            override fun onFailure(businessResponse: BusinessResponse?, result: ArrayList<ServiceInfo>?, errorString: String?) {
                // The errorString argument is dropped. When businessResponse is null, onError
                // receives null for both code and message. A null callback makes the whole result
                // vanish silently.
                callback?.onError(businessResponse?.errorCode, businessResponse?.errorMsg)
            }

            override fun onSuccess(businessResponse: BusinessResponse?, result: ArrayList<ServiceInfo>?, resultObj: String?) {
                callback?.onSuccess(result)
            }
        })


    }

    /**
     * relationId is forwarded unchanged. The callback gets the ArrayList as is, including null.
     */
    override fun getLinkShowLightScene(relationId: Long, callback: IResultCallback<ArrayList<LinkLightScene>>?) {
        actionBusiness.getLinkShowLightScene(relationId,object : Business.ResultListener<ArrayList<LinkLightScene>?> {
            override fun onFailure(businessResponse: BusinessResponse?, result: ArrayList<LinkLightScene>?, errorString: String?) {
                callback?.onError(businessResponse?.errorCode, businessResponse?.errorMsg)
            }

            override fun onSuccess(businessResponse: BusinessResponse?, result: ArrayList<LinkLightScene>?, resultObj: String?) {
                callback?.onSuccess(result)
            }
        })
    }

    /**
     * sceneId is passed straight through with no validation, so an empty id still makes a request.
     */
    override fun getMobileInfo(sceneId: String, callback: IResultCallback<VoiceServiceInfo>?) {
        actionBusiness.getMobileInfo(sceneId, object : Business.ResultListener<VoiceServiceInfo?> {
            override fun onFailure(businessResponse: BusinessResponse?, result: VoiceServiceInfo?, errorString: String?) {
                callback?.onError(businessResponse?.errorCode, businessResponse?.errorMsg)
            }

            override fun onSuccess(businessResponse: BusinessResponse?, result: VoiceServiceInfo?, resultObj: String?) {
                callback?.onSuccess(result)
            }
        })
    }

    /**
     * Takes no argument besides the callback. Failure handling is the same as in the other
     * methods: the code and message come from businessResponse only.
     */
    override fun getMobileLeftTimes(callback: IResultCallback<ServiceLeftTime>?) {
        actionBusiness.getMobileLeftTimes(object : Business.ResultListener<ServiceLeftTime?> {
            override fun onFailure(businessResponse: BusinessResponse?, result: ServiceLeftTime?, errorString: String?) {
                callback?.onError(businessResponse?.errorCode, businessResponse?.errorMsg)
            }

            override fun onSuccess(businessResponse: BusinessResponse?, result: ServiceLeftTime?, resultObj: String?) {
                callback?.onSuccess(result)
            }
        })
    }

    /**
     * The failure parameter is named smsServiceInfo here, but like the others it is ignored; only
     * businessResponse feeds onError.
     */
    override fun getSMSInfo(sceneId: String, callback: IResultCallback<SMSServiceInfo>?) {
        actionBusiness.getSMSInfo(sceneId, object : Business.ResultListener<SMSServiceInfo?> {
            override fun onFailure(businessResponse: BusinessResponse?, smsServiceInfo: SMSServiceInfo?, errorString: String?) {
                callback?.onError(businessResponse?.errorCode, businessResponse?.errorMsg)
            }

            override fun onSuccess(businessResponse: BusinessResponse?, result: SMSServiceInfo?, resultObj: String?) {
                callback?.onSuccess(result)
            }
        })
    }

    /**
     * Same pattern as getMobileLeftTimes, returning a ServiceLeftTime that may be null on success.
     */
    override fun getSMSLeftTimes(callback: IResultCallback<ServiceLeftTime>?) {
        actionBusiness.getSMSLeftTimes(object : Business.ResultListener<ServiceLeftTime?> {
            override fun onFailure(businessResponse: BusinessResponse?, result: ServiceLeftTime?, errorString: String?) {
                callback?.onError(businessResponse?.errorCode, businessResponse?.errorMsg)
            }

            override fun onSuccess(businessResponse: BusinessResponse?, result: ServiceLeftTime?, resultObj: String?) {
                callback?.onSuccess(result)
            }
        })
    }

    /**
     * Intentionally empty: neither actionBusiness nor any pending listener is cancelled, so
     * callbacks can still fire after SceneService.onDestroy.
     */
    override fun onDestroy() {

    }
}
