/*
 * Builds the network calls for creating a service request: device categories, the division,
 * district and thana lookups, the services of a category, the user's devices, and the final create
 * call. Each method only assembles a Single, and nothing is sent until the caller subscribes, so
 * scheduling and disposal stay with the caller. ApiService and SharedPreferences arrive as
 * arguments rather than fields, so the view model keeps no per-screen state.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import com.landalin.axiata.iotapp.model.lead.GetDistrictRequest
import com.landalin.axiata.iotapp.model.lead.GetThanaRequest
import com.landalin.axiata.iotapp.model.service_request_create.ServiceCreateRequest
import com.landalin.axiata.iotapp.model.service_request_create.ServiceListRequest
import io.reactivex.Single
import remote.api.ApiService

/**
 * Each call sends the stored token and maps the Response with its mapper, so the Single emits the
 * typed body or a message String; the activity tells them apart by type.
 */
class ServiceRequestCreateVM(application: Application): AndroidViewModel(application) {

    companion object{
        const val defaultValue: Int = 0
    }

    /**
     * The token is read again on every call, so a token stored later is used without recreating
     * the view model. A missing preference falls back to the getString default.
     */
    private fun token(prefs: SharedPreferences) = prefs.getString("pref_key_auth_token", "") ?: ""

    fun getDeviceCategory(apiService: ApiService, prefs: SharedPreferences): Single<Any> =
        apiService.getProductList(token(prefs)).map { GetDeviceCategoryMapper(it) }

    fun getDivision(apiService: ApiService, prefs: SharedPreferences): Single<Any> =
        apiService.getDivision(token(prefs)).map { GetDivisionMapper(it) }

    /**
     * The id is sent as its decimal text. For example, divisionId 3 becomes
     * GetDistrictRequest("3").
     */
    fun getDistrict(apiService: ApiService, prefs: SharedPreferences, divisionId: Int): Single<Any> =
        apiService.getDistrict(token(prefs), GetDistrictRequest(divisionId.toString())).map { GetDistrictMapper(it) }

    /**
     * A district id is converted the same way, so districtId 12 is sent as "12".
     */
    fun getThana(apiService: ApiService, prefs: SharedPreferences, districtId: Int): Single<Any> =
        apiService.getThana(token(prefs), GetThanaRequest(districtId.toString())).map { GetThanaMapper(it) }

    /**
     * The category id is already a String and is passed through unchanged.
     */
    fun getServiceList(apiService: ApiService, prefs: SharedPreferences, categoryId: String): Single<Any> =
        apiService.getServiceList(token(prefs), ServiceListRequest(categoryId)).map { GetServiceListMapper(it) }

    fun getDeviceList(apiService: ApiService, prefs: SharedPreferences): Single<Any> =
        apiService.getUserDevices(token(prefs)).map { GetDeviceListMapper(it) }

    /**
     * The request goes out unchanged. A creation the server rejects still reaches the subscriber's
     * success path, as the error String from CreateServiceRequestMapper.
     */
    fun createServiceRequest(apiService: ApiService, prefs: SharedPreferences, request: ServiceCreateRequest): Single<Any> =
        apiService.createServiceRequest(token(prefs), request).map { CreateServiceRequestMapper(it) }
}
