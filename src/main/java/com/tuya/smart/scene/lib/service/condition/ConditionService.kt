/*
 * Fetches scene condition data (the condition list, cities by id, by coordinates or by country)
 * through one shared SceneBusiness, and reports location permission and coordinates. Each query
 * hands SceneBusiness a Business.ResultListener that turns its result into the caller's
 * IResultCallback. A failure sends the error code and message from bizResponse, and a success
 * sends the decoded payload unchanged. Every callback is nullable, so a request is still sent when
 * no one wants the result.
 */
package com.tuya.smart.scene.lib.service.condition

import android.annotation.SuppressLint
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.api.service.IConditionService
import com.tuya.smart.scene.lib.service.SceneBusiness
import com.tuya.smart.scene.model.condition.ConditionItemList
import com.tuya.smart.scene.model.condition.LocationCity

@SuppressLint("TuyaCheckDestroy")
object ConditionService : IConditionService {

    /**
     * Created once with the object and shared by every request, so all condition queries go
     * through the same SceneBusiness instance.
     */
    private val conditionBusiness = SceneBusiness()

    override fun getConditionAll(
        relationId: Long,
        showFahrenheit: Boolean,
        windSpeedUnit: String?,
        callback: IResultCallback<ConditionItemList>?
    ) {
        conditionBusiness.getConditionAll(
            relationId,
            showFahrenheit,
            windSpeedUnit,
            object : Business.ResultListener<ConditionItemList> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    conditionItemList: ConditionItemList?,
                    error: String?
                ) {
                    // When bizResponse is null, onError gets null for both code and message, and
                    // the separate error string given to onFailure is never passed on.
                    callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    conditionItemList: ConditionItemList?,
                    s: String?
                ) {
                    // The payload is forwarded as is, so a null list reaches onSuccess as null
                    // rather than as an error.
                    callback?.onSuccess(conditionItemList)
                }
            }
        )
    }

    override fun getLocalByCityId(cityId: Long, callback: IResultCallback<LocationCity>?) {
        conditionBusiness.getLocalByCityId(
            cityId,
            object : Business.ResultListener<LocationCity> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    locationCity: LocationCity?,
                    error: String?
                ) {
                    // Same failure mapping as the condition list: code and message come only from
                    // bizResponse.
                    callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    locationCity: LocationCity?,
                    s: String?
                ) {
                    callback?.onSuccess(locationCity)
                }
            }
        )
    }

    override fun getLocalByCoordinate(
        lon: String,
        lat: String,
        callback: IResultCallback<LocationCity>?
    ) {
        conditionBusiness.getLocalByCoordinate(
            lon,
            lat,
            object : Business.ResultListener<LocationCity> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    locationCity: LocationCity?,
                    error: String?
                ) {
                    callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    locationCity: LocationCity?,
                    s: String?
                ) {
                    callback?.onSuccess(locationCity)
                }
            }
        )
    }

    /**
     * The network layer delivers an ArrayList, and it is handed to a callback typed for List.
     */
    override fun getLocalCityAll(
        countryCode: String,
        callback: IResultCallback<List<LocationCity>>?
    ) {
        conditionBusiness.getLocalCityAll(
            countryCode,
            object : Business.ResultListener<ArrayList<LocationCity>> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    locationCityList: ArrayList<LocationCity>?,
                    error: String?
                ) {
                    callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    locationCityList: ArrayList<LocationCity>?,
                    s: String?
                ) {
                    // A null list is passed through, so callers must treat both null and an empty
                    // list as no cities.
                    callback?.onSuccess(locationCityList)
                }
            }
        )
    }

    override fun reportPermissionAndLatlon(hasPositionPermission: Boolean, lon: String?, lat: String?) {
        // Takes no callback, so the outcome of the report never reaches the caller.
        conditionBusiness.reportPermissionAndLatlon(hasPositionPermission, lon, lat)
    }

    /**
     * Nothing is released or cancelled here, and the shared SceneBusiness stays in use after this
     * call.
     */
    override fun onDestroy() {
    }
}
