/*
 * Builds each tracker request and attaches a token. The token comes from the caller's preferences
 * through token(), or from a token string the caller passes in. Each method calls one ApiService
 * endpoint and pipes the raw Retrofit Response through mapWith with that endpoint's mapper. The
 * view model keeps no state: the ApiService, the preferences and the request data arrive with
 * every call, so calls can be made in any order. Callers receive a Single<Any> and must check the
 * emitted value's type to tell a reply model from a message.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.landalin.axiata.iotapp.model.GenericRequestModelWithTopic
import com.landalin.axiata.iotapp.model.bikeonoff.BikeOnOffRequest
import com.landalin.axiata.iotapp.model.get_otp.GeneralOtpRequestModel
import com.landalin.axiata.iotapp.model.get_otp.RemoteEngineOpRequest
import com.landalin.axiata.iotapp.model.notification_model.SMSOptionRequestModel
import com.landalin.axiata.iotapp.model.tracker_apn.TrackerApnConfRequestModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ChangeAdminNumberRequest
import com.landalin.axiata.iotapp.model.tracker_device_profile.ChangeCarTrackerInfoRequest
import com.landalin.axiata.iotapp.model.tracker_device_profile.GetAdminNumberRequest
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileChargingLevelRequestModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataRequestModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileSpeedLimitRequestModel
import com.landalin.axiata.iotapp.model.tracker_devices.ChangeTrackerModeReq
import com.landalin.axiata.iotapp.model.tracker_devices.CheckTrackerModeReq
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerAdminRequest
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerRebootRequest
import com.landalin.axiata.iotapp.model.tracker_distance_history.CarDistanceHistoryRequestModel
import com.landalin.axiata.iotapp.model.tracker_location_history.TrackerLocationHistoryRequestModelV2
import com.landalin.axiata.iotapp.model.tracker_speed_history.CarSpeedHistoryRequestModelV2
import io.reactivex.Single
import remote.api.ApiService
import retrofit2.Response

/**
 * The tracker screen's backend calls. Each emits the reply model, or a message String from the
 * reply's mapper (the *ResponseMapper objects); only transport failures reach the error path.
 * Calls given the preferences read the token saved under "pref_key_auth_token".
 */
class TrackerDeviceActivityVM : ViewModel() {

    /**
     * The default and the elvis both end in an empty string, so a missing or null token is never
     * rejected here. The request simply goes out with an empty token and the server decides.
     */
    private fun token(prefs: SharedPreferences) = prefs.getString("pref_key_auth_token", "") ?: ""

    /**
     * The mapper gets the whole Response, not just the body, so it can look at the status and the
     * error body. A null from the mapper is replaced by the fixed message, because RxJava 2 does
     * not let map emit null; without the fallback the Single would fail instead of emitting.
     */
    private fun <T> Single<Response<T>>.mapWith(mapper: (Response<T>) -> Any?): Single<Any> =
        map { mapper(it) ?: "Error Occurred!! Please try later." }

    /**
     * The return type is inferred from mapWith as Single<Any>. The request carries only the topic.
     */
    fun checkTrackerMode(api: ApiService, prefs: SharedPreferences, topic: String) =
        api.getDeviceMode(token(prefs), CheckTrackerModeReq(topic)).mapWith(CheckTrackerModeResponseMapper)

    fun changeTrackerMode(api: ApiService, prefs: SharedPreferences, topic: String, mode: String) =
        api.changeDeviceMode(token(prefs), ChangeTrackerModeReq(topic, mode)).mapWith(ChangeTrackerModeResponseMapper)

    fun getLastLocations(api: ApiService, prefs: SharedPreferences, topic: String) =
        api.getLastLocations(token(prefs), GenericRequestModelWithTopic(topic)).mapWith(GetLastLocationsResponseMapper)

    fun getCarLastLocations(api: ApiService, prefs: SharedPreferences, topic: String) =
        api.getCarLastLocations(token(prefs), GenericRequestModelWithTopic(topic)).mapWith(GetCarLastLocationsResponseMapper)

    /**
     * startTime and endTime are forwarded as strings, unchanged. The V2 request takes them
     * positionally after the topic, so their order at the call site matters.
     */
    fun getLocationHistoryDataV2(api: ApiService, prefs: SharedPreferences, topic: String, startTime: String, endTime: String) =
        api.getLocationsHistory(token(prefs), TrackerLocationHistoryRequestModelV2(topic, startTime, endTime))
            .mapWith(GetLocationHistoryDataV2ResponseMapper)

    fun getCarLocationHistoryDataV2(api: ApiService, prefs: SharedPreferences, topic: String, startTime: String, endTime: String) =
        api.getCarLocationsHistory(token(prefs), TrackerLocationHistoryRequestModelV2(topic, startTime, endTime))
            .mapWith(GetCarLocationHistoryDataV2ResponseMapper)

    /**
     * Takes the same topic, start and end arguments as the location history calls, but posts to
     * the speed history endpoint.
     */
    fun getCarSpeedHistoryV2(api: ApiService, prefs: SharedPreferences, topic: String, startTime: String, endTime: String) =
        api.getCarSpeedHistory(token(prefs), CarSpeedHistoryRequestModelV2(topic, startTime, endTime))
            .mapWith(GetCarSpeedHistoryV2ResponseMapper)

    /**
     * month and year are passed through as strings, in that order, with no parsing or range check
     * here.
     */
    fun getCarDistanceHistory(api: ApiService, prefs: SharedPreferences, topic: String, month: String, year: String) =
        api.getCarDistanceHistory(token(prefs), CarDistanceHistoryRequestModel(topic, month, year))
            .mapWith(GetCarDistanceHistoryResponseMapper)

    fun getProfileData(api: ApiService, prefs: SharedPreferences, topic: String, category: String) =
        api.getCarTrackerDetails(token(prefs), ProfileDataRequestModel(topic, category)).mapWith(GetProfileDataResponseMapper)

    /**
     * The method takes msisdn before operator, but the request model is built with operator before
     * msisdn. A call site that swaps its arguments sends the values in swapped fields.
     */
    fun setTrackerAPN(api: ApiService, prefs: SharedPreferences, topic: String, msisdn: String, operator: String) =
        api.configureTrackerDevice(token(prefs), TrackerApnConfRequestModel(topic, operator, msisdn)).mapWith(SetTrackerApnResponseMapper)

    /**
     * The caller builds the whole request model; only the token is added here.
     */
    fun getChargingLevel(api: ApiService, prefs: SharedPreferences, model: ProfileChargingLevelRequestModel) =
        api.getTrackerBattery(token(prefs), model).mapWith(GetChargingLevelResponseMapper)

    fun setSpeedLimit(api: ApiService, prefs: SharedPreferences, model: ProfileSpeedLimitRequestModel) =
        api.setDeviceSpeedLimit(token(prefs), model).mapWith(SetSpeedLimitResponseMapper)

    /**
     * This group takes the token as a string instead of the preferences, so the caller chooses its
     * source. An empty or stale string is sent as-is.
     */
    fun smsOptionTracker(api: ApiService, token: String, model: SMSOptionRequestModel) =
        api.setSmsOptionTracker(token, model).mapWith(SmsOptionTrackerResponseMapper)

    fun changeCarTrackerInfo(api: ApiService, token: String, request: ChangeCarTrackerInfoRequest) =
        api.updateObdTracker(token, request).mapWith(ChangeCarTrackerInfoResponseMapper)

    fun adminset(api: ApiService, prefs: SharedPreferences, request: TrackerAdminRequest) =
        api.addTrackerAdmin(token(prefs), request).mapWith(AdminSetResponseMapper)

    fun deleteadmin(api: ApiService, prefs: SharedPreferences, request: TrackerAdminRequest) =
        api.deleteAdmin(token(prefs), request).mapWith(DeleteAdminResponseMapper)

    /**
     * checkadmin uses the same TrackerRebootRequest type as the two reboot calls, not
     * TrackerAdminRequest.
     */
    fun checkadmin(api: ApiService, prefs: SharedPreferences, request: TrackerRebootRequest) =
        api.checkAdmin(token(prefs), request).mapWith(CheckAdminResponseMapper)

    fun getAdminNumber(api: ApiService, token: String, request: GetAdminNumberRequest) =
        api.getTrackerAdminNumber(token, request).mapWith(GetAdminNumberResponseMapper)

    fun changeAdminNumber(api: ApiService, token: String, request: ChangeAdminNumberRequest) =
        api.setTrackerAdminNumber(token, request).mapWith(ChangeAdminNumberResponseMapper)

    fun bikeOnOff(api: ApiService, prefs: SharedPreferences, request: BikeOnOffRequest) =
        api.engineOnOffBike(token(prefs), request).mapWith(BikeOnOffResponseMapper)

    fun sendOtpRequest(api: ApiService, token: String, request: GeneralOtpRequestModel) =
        api.sendGeneralOtp(token, request).mapWith(SendOtpRequestResponseMapper)

    /**
     * Posts the RemoteEngineOpRequest to the remoteEngine endpoint, so the check and the engine
     * operation go out as one request.
     */
    fun verifyOtp(api: ApiService, token: String, request: RemoteEngineOpRequest) =
        api.remoteEngine(token, request).mapWith(VerifyOtpResponseMapper)

    fun rebootvts(api: ApiService, prefs: SharedPreferences, request: TrackerRebootRequest) =
        api.rebootVts(token(prefs), request).mapWith(RebootVtsResponseMapper)

    /**
     * Takes the same request type as rebootvts but calls a different endpoint with a different
     * mapper.
     */
    fun rebootevts(api: ApiService, prefs: SharedPreferences, request: TrackerRebootRequest) =
        api.rebootEvts(token(prefs), request).mapWith(RebootEvtsResponseMapper)
}
