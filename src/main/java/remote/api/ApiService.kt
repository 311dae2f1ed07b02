/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps one relative path to
 * a request shape and a reply class, covering sign-in, device setup and removal, sockets and
 * switch schedules, smoke and gas sensors, vehicle trackers, service requests, notifications and
 * geofences. Retrofit supplies the implementation at runtime. Each call returns a lazy RxJava
 * Single that sends the request only when subscribed and emits the raw Response, so callers must
 * check isSuccessful and read the body themselves. The four sign-in calls are the only ones sent
 * without the token header, and the methods share no state, so any ordering between calls is up to
 * callers and the server.
 */
package remote.api

import com.landalin.axiata.iotapp.ble.model.AddActivityRequest
import com.landalin.axiata.iotapp.ble.model.AddActivityResponse
import com.landalin.axiata.iotapp.ble.model.AddBLERequest
import com.landalin.axiata.iotapp.ble.model.AddBLEResponse
import com.landalin.axiata.iotapp.ble.model.NameChangeRequest
import com.landalin.axiata.iotapp.ble.model.NameChangeResponse
import com.landalin.axiata.iotapp.model.AddDeviceModel
import com.landalin.axiata.iotapp.model.AddDeviceRequestModel
import com.landalin.axiata.iotapp.model.AddIdAssetTrackerRequestModel
import com.landalin.axiata.iotapp.model.AddTrackerDeviceRequestModel
import com.landalin.axiata.iotapp.model.ChangePersonalInfoRequest
import com.landalin.axiata.iotapp.model.ChangePersonalInfoResponse
import com.landalin.axiata.iotapp.model.DeleteAppUserModel
import com.landalin.axiata.iotapp.model.DeleteDeviceModel
import com.landalin.axiata.iotapp.model.DeleteDeviceRequestModel
import com.landalin.axiata.iotapp.model.GenericRequestModelWithTopic
import com.landalin.axiata.iotapp.model.GetDisclaimers
import com.landalin.axiata.iotapp.model.InsertFeedbackRequest
import com.landalin.axiata.iotapp.model.TrackerSOSResponseModel
import com.landalin.axiata.iotapp.model.TrackerSettingsResponseModel
import com.landalin.axiata.iotapp.model.ac_on_off.AcControlModel
import com.landalin.axiata.iotapp.model.ac_on_off.AcOnOffRequestModel
import com.landalin.axiata.iotapp.model.ac_status.AcStatusModel
import com.landalin.axiata.iotapp.model.ac_status.AcStatusRequestModel
import com.landalin.axiata.iotapp.model.add_n_gang_device.AddNGangRequestModel
import com.landalin.axiata.iotapp.model.bikeonoff.BikeOnOffRequest
import com.landalin.axiata.iotapp.model.bikeonoff.BikeOnOffResponse
import com.landalin.axiata.iotapp.model.bill_payment_v2.UserDevicePricesModel
import com.landalin.axiata.iotapp.model.calibration.CalibrationRequest
import com.landalin.axiata.iotapp.model.calibration.CalibrationResponse
import com.landalin.axiata.iotapp.model.config_motion.AddDeviceToMotionModel
import com.landalin.axiata.iotapp.model.config_motion.ConfigureMotionRequestModel
import com.landalin.axiata.iotapp.model.device_on_off.DeviceOnOffModel
import com.landalin.axiata.iotapp.model.device_on_off.DeviceOnOffRequestModel
import com.landalin.axiata.iotapp.model.evts_model.AddEVTSTrackerDeviceRequestModel
import com.landalin.axiata.iotapp.model.evts_model.DeleteEVTSRequest
import com.landalin.axiata.iotapp.model.expense_management.AddExpenseRequestModel
import com.landalin.axiata.iotapp.model.expense_management.AddExpenseResponseModel
import com.landalin.axiata.iotapp.model.expense_management.GetExpensesRequestModel
import com.landalin.axiata.iotapp.model.expense_management.GetExpensesResponseModel
import com.landalin.axiata.iotapp.model.feedback.CreateFeedbackRequestModel
import com.landalin.axiata.iotapp.model.feedback.CreateFeedbackResponseModel
import com.landalin.axiata.iotapp.model.feedback.child_category.GetChildCategoryRequestModel
import com.landalin.axiata.iotapp.model.feedback.child_category.GetChildCategoryResponseModel
import com.landalin.axiata.iotapp.model.feedback.parent_category.GetParentCategoryResponse
import com.landalin.axiata.iotapp.model.gas_ppm_history.GasPPMHistoryModel
import com.landalin.axiata.iotapp.model.gas_ppm_history.GasPPMHistoryRequestModel
import com.landalin.axiata.iotapp.model.gas_ppm_history.GasSnifferHistoryByDateModel
import com.landalin.axiata.iotapp.model.gas_ppm_history.GasSnifferHistoryByDateRequestModel
import com.landalin.axiata.iotapp.model.gas_threshold.GasThresholdRequest
import com.landalin.axiata.iotapp.model.gas_threshold.GasThresholdResponse
import com.landalin.axiata.iotapp.model.gas_threshold.GasThresholdUpdateRequest
import com.landalin.axiata.iotapp.model.gas_threshold.GasThresholdUpdateResponse
import com.landalin.axiata.iotapp.model.geofence.GeoFenceActionResponseModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceAssignRequestModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceCreateRequestModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceCreateResponseModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceDeleteRequestModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceListResponseModel
import com.landalin.axiata.iotapp.model.geofence.GeofenceListRequestModel
import com.landalin.axiata.iotapp.model.get_gas_ppm.GasDataModel
import com.landalin.axiata.iotapp.model.get_gas_ppm.GetGasPPMRequestModel
import com.landalin.axiata.iotapp.model.get_last_locations.TrackerLastLocationsModel
import com.landalin.axiata.iotapp.model.get_otp.CheckLoginOTPRequestModel
import com.landalin.axiata.iotapp.model.get_otp.CheckLoginOTPResponseModel
import com.landalin.axiata.iotapp.model.get_otp.GeneralOtpRequestModel
import com.landalin.axiata.iotapp.model.get_otp.GeneralOtpResponseModel
import com.landalin.axiata.iotapp.model.get_otp.GetOTPRequestModel
import com.landalin.axiata.iotapp.model.get_otp.GetOTPResponseModel
import com.landalin.axiata.iotapp.model.get_otp.RemoteEngineOpRequest
import com.landalin.axiata.iotapp.model.get_otp.RemoteEngineOpResponse
import com.landalin.axiata.iotapp.model.lead.GetCategoryResponse
import com.landalin.axiata.iotapp.model.lead.GetDistrictRequest
import com.landalin.axiata.iotapp.model.lead.GetDistrictResponse
import com.landalin.axiata.iotapp.model.lead.GetDivisionResponse
import com.landalin.axiata.iotapp.model.lead.GetThanaRequest
import com.landalin.axiata.iotapp.model.lead.GetThanaResponse
import com.landalin.axiata.iotapp.model.lead.LeadCreateRequest
import com.landalin.axiata.iotapp.model.lead.LeadCreateResponse
import com.landalin.axiata.iotapp.model.moko_switch.DeleteScheduleReq
import com.landalin.axiata.iotapp.model.moko_switch.DeleteScheduleRes
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleModelReq
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateReq
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateRes
import com.landalin.axiata.iotapp.model.moko_switch.SwitchCreateScheduleRes
import com.landalin.axiata.iotapp.model.moko_switch.SwitchScheduleListRes
import com.landalin.axiata.iotapp.model.notificationSettingsModel.AddNotificationRequest
import com.landalin.axiata.iotapp.model.notificationSettingsModel.AddNotificationResponse
import com.landalin.axiata.iotapp.model.notificationSettingsModel.GetNotificationRequest
import com.landalin.axiata.iotapp.model.notificationSettingsModel.GetNotificationResponse
import com.landalin.axiata.iotapp.model.notification_model.NotificationListRequestModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationListResponseModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationUnreadResponseModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationUpdateRequestModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationUpdateResponseModel
import com.landalin.axiata.iotapp.model.notification_model.SMSOptionRequestModel
import com.landalin.axiata.iotapp.model.notification_model.SMSOptionResponseModel
import com.landalin.axiata.iotapp.model.online_offline_update.DeviceUpdateRequestModel
import com.landalin.axiata.iotapp.model.online_offline_update.DeviceUpdateResponseModel
import com.landalin.axiata.iotapp.model.registration.RegistrationOTPRequest
import com.landalin.axiata.iotapp.model.registration.RegistrationOTPResponse
import com.landalin.axiata.iotapp.model.registration.UserCreationRequestModel
import com.landalin.axiata.iotapp.model.registration.UserCreationResponseModel
import com.landalin.axiata.iotapp.model.service_request.MyServiceListRequest
import com.landalin.axiata.iotapp.model.service_request.MyServiceListResponse
import com.landalin.axiata.iotapp.model.service_request_create.ServiceCreateRequest
import com.landalin.axiata.iotapp.model.service_request_create.ServiceCreateResponse
import com.landalin.axiata.iotapp.model.service_request_create.ServiceListRequest
import com.landalin.axiata.iotapp.model.service_request_create.ServiceListResponse
import com.landalin.axiata.iotapp.model.topic_publish.TopicPublishRequestModel
import com.landalin.axiata.iotapp.model.tracker_apn.TrackerApnConfRequestModel
import com.landalin.axiata.iotapp.model.tracker_apn.TrackerInfoCheckBikeResponse
import com.landalin.axiata.iotapp.model.tracker_apn.TrackerInfoCheckRequest
import com.landalin.axiata.iotapp.model.tracker_apn.TrackerInfoCheckResponse
import com.landalin.axiata.iotapp.model.tracker_device_profile.ChangeAdminNumberRequest
import com.landalin.axiata.iotapp.model.tracker_device_profile.ChangeAdminNumberResponse
import com.landalin.axiata.iotapp.model.tracker_device_profile.ChangeCarTrackerInfoRequest
import com.landalin.axiata.iotapp.model.tracker_device_profile.ChangeCarTrackerInfoResponse
import com.landalin.axiata.iotapp.model.tracker_device_profile.GetAdminNumberRequest
import com.landalin.axiata.iotapp.model.tracker_device_profile.GetAdminNumberResponse
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileChargingLevelRequestModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileChargingLevelResponseModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataRequestModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataResponseModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileSpeedLimitRequestModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileSpeedLimitResponseModel
import com.landalin.axiata.iotapp.model.tracker_devices.ChangeTrackerModeReq
import com.landalin.axiata.iotapp.model.tracker_devices.ChangeTrackerModeRes
import com.landalin.axiata.iotapp.model.tracker_devices.CheckTrackerModeReq
import com.landalin.axiata.iotapp.model.tracker_devices.CheckTrackerModeRes
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerAdminAddResponse
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerAdminCheckResponse
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerAdminDeleteResponse
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerAdminRequest
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerDevicesModel
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerRebootEVTSResponse
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerRebootRequest
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerRebootResponse
import com.landalin.axiata.iotapp.model.tracker_distance_history.CarDistanceHistoryRequestModel
import com.landalin.axiata.iotapp.model.tracker_distance_history.CarDistanceHistoryResponseModel
import com.landalin.axiata.iotapp.model.tracker_location_history.TrackerLocationHistoryRequestModelV2
import com.landalin.axiata.iotapp.model.tracker_location_history.TrackerLocationHistoryResponseModelV2
import com.landalin.axiata.iotapp.model.tracker_sos.TrackerSOSAddRequestModel
import com.landalin.axiata.iotapp.model.tracker_sos.TrackerSOSDeleteRequestModel
import com.landalin.axiata.iotapp.model.tracker_sos.TrackerSOSListResponseModel
import com.landalin.axiata.iotapp.model.tracker_speed_history.CarSpeedHistoryRequestModelV2
import com.landalin.axiata.iotapp.model.tracker_speed_history.CarSpeedHistoryResponseModelV2
import com.landalin.axiata.iotapp.model.update_device.UpdateDeviceModel
import com.landalin.axiata.iotapp.model.update_device.UpdateDeviceRequestModel
import com.landalin.axiata.iotapp.model.update_n_gang_names.UpdateNGangNamesRequestModel
import com.landalin.axiata.iotapp.model.update_n_gang_names.UpdateNGangNamesResponseModel
import com.landalin.axiata.iotapp.model.user_devices.UserDevicesModel
import com.landalin.axiata.iotapp.braneDor.model.AddSocketRequest
import com.landalin.axiata.iotapp.braneDor.model.AddSocketResponse
import com.landalin.axiata.iotapp.braneDor.model.CheckSocketStatusRequest
import com.landalin.axiata.iotapp.braneDor.model.CheckSocketStatusResponse
import com.landalin.axiata.iotapp.braneDor.model.SocketActivityRequest
import com.landalin.axiata.iotapp.braneDor.model.SocketActivityResponse
import com.landalin.axiata.iotapp.braneDor.model.SocketHistoryRequest
import com.landalin.axiata.iotapp.braneDor.model.SocketHistoryResponse
import com.landalin.axiata.iotapp.braneDor.model.SocketNameChangeRequest
import com.landalin.axiata.iotapp.braneDor.model.SocketNameChangeResponse
import com.landalin.axiata.iotapp.braneDor.model.SocketPowerChangeRequest
import com.landalin.axiata.iotapp.braneDor.model.SocketPowerChangeResponse
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleListRes
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleModelReq
import com.landalin.axiata.iotapp.smokeDetector.model.AddSmokeRequest
import com.landalin.axiata.iotapp.smokeDetector.model.AddSmokeResponse
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeActivityRequest
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeActivityResponse
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetailsRequest
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetailsResponse
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeNameChangeRequest
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeNameChangeResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Every path lacks a leading slash, so Retrofit appends it to the path of whatever base URL the
 * instance was built with. Because results are wrapped in Response, an HTTP 4xx or 5xx reply still
 * arrives through onSuccess, with isSuccessful false and the body null; only network, cancellation
 * or JSON conversion failures reach onError. Each new subscription sends a fresh request, and
 * disposing the subscription cancels the call in flight.
 */
interface ApiService {

    // > Auth
    @POST("v3/userRegistration")
    fun registerUser(@Body userCreationRequestModel: UserCreationRequestModel): Single<Response<UserCreationResponseModel>>

    /**
     * The server routes on the annotation's path string, not on the Kotlin method name. That
     * string must stay byte-for-byte as the server expects, even where it is spelled differently
     * from the method.
     */
    @POST("v3/varifyUser")
    fun verifyUser(@Body registrationOTPRequest: RegistrationOTPRequest): Single<Response<RegistrationOTPResponse>>

    /**
     * Like registerUser, verifyUser and checkLoginOtp, this call has no token parameter, so it can
     * be made before the app holds one.
     */
    @POST("v2/getOTP")
    fun getOtp(@Body getOTPRequestModel: GetOTPRequestModel): Single<Response<GetOTPResponseModel>>

    /**
     * The body is serialized as a CheckLoginOTPRequestModel and the reply is parsed as
     * CheckLoginOTPResponseModel. As with the other sign-in calls, no token header is attached.
     */
    @POST("v2/checkloginOTP")
    fun checkLoginOtp(@Body requestModel: CheckLoginOTPRequestModel): Single<Response<CheckLoginOTPResponseModel>>


    // > Devices
    @GET("v2/getUserDevices")
    fun getUserDevices(@Header("token") authToken: String): Single<Response<UserDevicesModel>>

    @GET("v2/getUserDevicesPrice")
    fun getUserDevicesPrice(@Header("token") authToken: String): Single<Response<UserDevicePricesModel>>

    /**
     * checkTrackerInfoBike sends the same TrackerInfoCheckRequest. Only the path decides which
     * check the server runs, and only the reply class decides how the JSON is mapped.
     */
    @POST("v2/checkTrackerInfo")
    fun checkTrackerInfo(
        @Header("token") authToken: String,
        @Body trackerInfoCheckRequest: TrackerInfoCheckRequest
    ): Single<Response<TrackerInfoCheckResponse>>

    /**
     * The body type matches checkTrackerInfo, but fields present only in
     * TrackerInfoCheckBikeResponse are read from this endpoint's reply.
     */
    @POST("v2/checkTrackerInfoBike")
    fun checkTrackerInfoBike(
        @Header("token") authToken: String,
        @Body trackerInfoCheckRequest: TrackerInfoCheckRequest
    ): Single<Response<TrackerInfoCheckBikeResponse>>

    /**
     * addTrackerDevice, addIdAssetTrackerDevice, addObdTracker and addNGangDevice also parse their
     * replies into AddDeviceModel, so one reply class has to fit all of those endpoints.
     */
    @POST("v2/addNewDevice")
    fun addNewDevice(
        @Header("token") authToken: String,
        @Body addDeviceRequestModel: AddDeviceRequestModel
    ): Single<Response<AddDeviceModel>>

    /**
     * addIdAssetTrackerDevice posts to this same path with a different body class. Retrofit
     * serializes whichever object is passed, so the server receives two JSON shapes on one
     * endpoint.
     */
    @POST("v2/addTrackerDevice")
    fun addTrackerDevice(
        @Header("token") authToken: String,
        @Body addTrackerDeviceRequestModel: AddTrackerDeviceRequestModel
    ): Single<Response<AddDeviceModel>>

    /**
     * The path is identical to addTrackerDevice; only AddIdAssetTrackerRequestModel's fields
     * differ in what goes over the wire.
     */
    @POST("v2/addTrackerDevice")
    fun addIdAssetTrackerDevice(
        @Header("token") authToken: String,
        @Body addIdAssetTrackerRequestModel: AddIdAssetTrackerRequestModel
    ): Single<Response<AddDeviceModel>>

    /**
     * The body class comes from the evts_model package while the path names an OBD tracker.
     * deleteObdTracker is the matching removal call with its own request type.
     */
    @POST("v2/addObdTracker")
    fun addObdTracker(
        @Header("token") authToken: String,
        @Body addEVTSTrackerDeviceRequestModel: AddEVTSTrackerDeviceRequestModel
    ): Single<Response<AddDeviceModel>>

    /**
     * deleteDevice, deleteTrackerDevice and deleteSurveillanceDevice take the same
     * DeleteDeviceRequestModel. Calling the wrong one of the three still compiles, so the caller
     * must pick the method that matches the device's kind.
     */
    @POST("v2/deleteDeviec")
    fun deleteDevice(
        @Header("token") authToken: String,
        @Body deleteDeviceRequestModel: DeleteDeviceRequestModel
    ): Single<Response<DeleteDeviceModel>>

    /**
     * This call differs from deleteDevice only in its path; the request and reply classes are
     * shared.
     */
    @POST("v2/deleteTrackerDevice")
    fun deleteTrackerDevice(
        @Header("token") authToken: String,
        @Body deleteDeviceRequestModel: DeleteDeviceRequestModel
    ): Single<Response<DeleteDeviceModel>>

    /**
     * This call also shares DeleteDeviceRequestModel and DeleteDeviceModel; the server tells it
     * apart from the other deletes only by the path.
     */
    @POST("v2/deleteSurveillanceDevice")
    fun deleteSurveillanceDevice(
        @Header("token") authToken: String,
        @Body deleteDeviceRequestModel: DeleteDeviceRequestModel
    ): Single<Response<DeleteDeviceModel>>

    /**
     * Unlike the other three deletes, this one sends a DeleteEVTSRequest body. It still parses the
     * reply into the shared DeleteDeviceModel.
     */
    @POST("v2/deleteObdTracker")
    fun deleteObdTracker(
        @Header("token") authToken: String,
        @Body deleteEVTSRequest: DeleteEVTSRequest
    ): Single<Response<DeleteDeviceModel>>

    /**
     * The request and reply classes live in the update_device package. The path differs from the
     * neighbouring device calls in its prefix, so it must be kept as written.
     */
    @POST("v1/updateUserDevices")
    fun updateUserDevices(
        @Header("token") authToken: String,
        @Body updateDeviceRequestModel: UpdateDeviceRequestModel
    ): Single<Response<UpdateDeviceModel>>

    /**
     * The request and reply use the socket model classes from the braneDor package, even though
     * the path names a general device activity log.
     */
    @POST("v2/getDeviceActivityLog")
    fun getDeviceActivityLog(
        @Header("token") authToken: String,
        @Body socketActivityRequest: SocketActivityRequest
    ): Single<Response<SocketActivityResponse>>

    /**
     * The body is an AddActivityRequest from the ble model package. It is paired with addNewLowend
     * and updateLowend, which use the same package.
     */
    @POST("v2/addActivityLowend")
    fun addActivityLowend(
        @Header("token") authToken: String,
        @Body addActivityRequest: AddActivityRequest
    ): Single<Response<AddActivityResponse>>

    @POST("v2/addNewLowend")
    fun addNewLowend(
        @Header("token") authToken: String,
        @Body user: AddBLERequest
    ): Single<Response<AddBLEResponse>>

    /**
     * Sends a NameChangeRequest to the lowend update path; the reply is parsed as
     * NameChangeResponse.
     */
    @POST("v2/updateLowend")
    fun updateLowend(
        @Header("token") authToken: String,
        @Body user: NameChangeRequest
    ): Single<Response<NameChangeResponse>>


    // > Smart Socket
    @POST("v2/addNewSocket")
    fun addNewSocket(
        @Header("token") authToken: String,
        @Body addSocketRequest: AddSocketRequest
    ): Single<Response<AddSocketResponse>>

    /**
     * addSwitchSchedule posts to the same path with a ScheduleModelReq body. Both parse the reply
     * as SwitchCreateScheduleRes, so socket and switch schedules share one server endpoint but
     * different request shapes.
     */
    @POST("v1/addSwitchSchedule")
    fun addSocketSchedule(
        @Header("token") authToken: String,
        @Body addSocketRequest: SocketScheduleModelReq
    ): Single<Response<SwitchCreateScheduleRes>>

    /**
     * Has the same path, body type and reply type as updateSwitchSchedule, so the two methods send
     * identical requests for identical arguments.
     */
    @POST("v1/updateSwitchSchedule")
    fun updateScheduleEntry(
        @Header("token") authToken: String,
        @Body addSocketRequest: ScheduleUpdateReq
    ): Single<Response<ScheduleUpdateRes>>

    /**
     * Sends a SocketNameChangeRequest and parses a SocketNameChangeResponse. The parameter name
     * addSocketRequest is only a label; the type is what gets serialized.
     */
    @POST("v2/updateSocket")
    fun updateSocket(
        @Header("token") authToken: String,
        @Body addSocketRequest: SocketNameChangeRequest
    ): Single<Response<SocketNameChangeResponse>>

    /**
     * Posts the same path and request class as getSwitchSchedule but maps the reply into
     * SocketScheduleListRes. The same server JSON is read through whichever class the caller's
     * choice of method selects.
     */
    @POST("v1/getSwitchSchedule")
    fun getSocketSwitchSchedule(
        @Header("token") authToken: String,
        @Body SwitchListReq: GenericRequestModelWithTopic
    ): Single<Response<SocketScheduleListRes>>

    /**
     * Is identical in path, body and reply to deleteSwitchSchedule.
     */
    @POST("v1/deleteSwitchSchedule")
    fun deleteScheduleEntry(
        @Header("token") authToken: String,
        @Body delschedulereq: DeleteScheduleReq
    ): Single<Response<DeleteScheduleRes>>

    /**
     * The path names a generic device action rather than a socket. The request and reply classes
     * are what tie this call to smart sockets.
     */
    @POST("v2/deviceAction")
    fun controlSocketPower(
        @Header("token") authToken: String,
        @Body socketPowerChangeRequest: SocketPowerChangeRequest
    ): Single<Response<SocketPowerChangeResponse>>

    /**
     * Sends a CheckSocketStatusRequest and returns a CheckSocketStatusResponse. A non-2xx status
     * still arrives as a Response that the caller must check.
     */
    @POST("v2/checkSocketStatus")
    fun checkSocketStatus(
        @Header("token") authToken: String,
        @Body checkSocketStatusRequest: CheckSocketStatusRequest
    ): Single<Response<CheckSocketStatusResponse>>

    /**
     * The parameter is named checkSocketStatusRequest, but its type is SocketHistoryRequest, and
     * only the type controls the JSON that is sent.
     */
    @POST("v2/getSmartSocketHistory")
    fun getBraneDorHistory(
        @Header("token") authToken: String,
        @Body checkSocketStatusRequest: SocketHistoryRequest
    ): Single<Response<SocketHistoryResponse>>

    /**
     * Sends an AcOnOffRequestModel and parses the reply into AcControlModel from the ac_on_off
     * package.
     */
    @POST("v1/acOnOff")
    fun setAcOnOff(
        @Header("token") authToken: String,
        @Body acOnOffRequestModel: AcOnOffRequestModel
    ): Single<Response<AcControlModel>>

    /**
     * This is the read side of setAcOnOff, using the separate ac_status request and reply classes.
     */
    @POST("v1/getacStatus")
    fun getAcStatus(
        @Header("token") authToken: String,
        @Body acStatusRequestModel: AcStatusRequestModel
    ): Single<Response<AcStatusModel>>


    /**
     * Takes the same TrackerAdminRequest as addTrackerAdmin; only the path and the reply class
     * differ between removing and adding an admin.
     */
    @POST("v2/deleteadmin")
    fun deleteAdmin(
        @Header("token") authToken: String,
        @Body changeNumberRequest: TrackerAdminRequest
    ): Single<Response<TrackerAdminDeleteResponse>>


    // > Smoke Detector
    @POST("v2/smoke_device_info")
    fun getSmokeDeviceInfo(
        @Header("token") authToken: String,
        @Body smokeDetailsRequest: SmokeDetailsRequest
    ): Single<Response<SmokeDetailsResponse>>

    /**
     * Sends a SmokeNameChangeRequest and parses a SmokeNameChangeResponse; the other smoke
     * detector calls use their own request classes.
     */
    @POST("v2/updateSmokeDetector")
    fun updateSmokeDetector(
        @Header("token") authToken: String,
        @Body smokeNameChangeRequest: SmokeNameChangeRequest
    ): Single<Response<SmokeNameChangeResponse>>

    /**
     * Registers a smoke detector with an AddSmokeRequest. The reply is its own AddSmokeResponse,
     * not the shared AddDeviceModel used by the other add calls.
     */
    @POST("v2/addSmokeDetector")
    fun addSmokeDetector(
        @Header("token") authToken: String,
        @Body addSmokeRequest: AddSmokeRequest
    ): Single<Response<AddSmokeResponse>>

    /**
     * Sends a SmokeActivityRequest to the smoke activity path and parses a SmokeActivityResponse.
     */
    @POST("v2/smoke_activity_info")
    fun getSmokeActivityInfo(
        @Header("token") authToken: String,
        @Body smokeActivityRequest: SmokeActivityRequest
    ): Single<Response<SmokeActivityResponse>>


    /**
     * Returns a Completable, so any reply body is discarded. With Retrofit's RxJava adapter, a
     * non-2xx status fails the Completable with an HttpException instead of producing a Response
     * value, so callers handle errors differently here than for the Single methods.
     */
    @POST("v1/topicPublish")
    fun publishTopic(
        @Header("token") authToken: String,
        @Body topicPublishRequestModel: TopicPublishRequestModel
    ): Completable


    // > Addional

    @GET("v2/getDisclaimer")
    fun getDisclaimer(@Header("token") authToken: String): Single<Response<GetDisclaimers>>

    /**
     * Sends the speed limit as a ProfileSpeedLimitRequestModel from the tracker_device_profile
     * package and parses a ProfileSpeedLimitResponseModel.
     */
    @POST("v1/setDeviceSpeedLimit")
    fun setDeviceSpeedLimit(
        @Header("token") authToken: String,
        @Body setDeviceSpeedLimitRequest: ProfileSpeedLimitRequestModel
    ): Single<Response<ProfileSpeedLimitResponseModel>>

    /**
     * This is the write half of a pair with getGasSensitivity; each direction has its own request
     * and reply classes.
     */
    @POST("v1/updateGasSensitivity")
    fun updateGasSensitivity(
        @Header("token") authToken: String,
        @Body gasThresholdUpdateRequest: GasThresholdUpdateRequest
    ): Single<Response<GasThresholdUpdateResponse>>

    /**
     * Reads the value that updateGasSensitivity writes, using GasThresholdRequest and
     * GasThresholdResponse.
     */
    @POST("v1/getGasSensitivity")
    fun getGasSensitivity(
        @Header("token") authToken: String,
        @Body gasthresholdrequest: GasThresholdRequest
    ): Single<Response<GasThresholdResponse>>

    /**
     * A GET with no body, so only the token header separates one user's request from another's.
     */
    @GET("v1/getTrackerDevices")
    fun getTrackerDevices(@Header("token") authToken: String): Single<Response<TrackerDevicesModel>>

    /**
     * Sends a ProfileChargingLevelRequestModel and parses a ProfileChargingLevelResponseModel.
     */
    @POST("v1/getTrackerBattery")
    fun getTrackerBattery(
        @Header("token") authToken: String,
        @Body profileChargingLevelRequestModel: ProfileChargingLevelRequestModel
    ): Single<Response<ProfileChargingLevelResponseModel>>

    /**
     * The path uses a VTS naming scheme while the method calls it a tracker admin number.
     * getTrackerAdminNumber reads it back with a different request class.
     */
    @POST("v2/setVtsAdmin")
    fun setTrackerAdminNumber(
        @Header("token") authToken: String,
        @Body addcar: ChangeAdminNumberRequest
    ): Single<Response<ChangeAdminNumberResponse>>

    /**
     * Takes a GetAdminNumberRequest, not the ChangeAdminNumberRequest used to set the value.
     */
    @POST("v2/getVtsAdmin")
    fun getTrackerAdminNumber(
        @Header("token") authToken: String,
        @Body changeNumberRequest: GetAdminNumberRequest
    ): Single<Response<GetAdminNumberResponse>>

    /**
     * The body type is TrackerRebootRequest, the same class sent by rebootVts and rebootEvts, so
     * one request shape serves three endpoints.
     */
    @POST("v2/checkadmin")
    fun checkAdmin(
        @Header("token") authToken: String,
        @Body changeNumberRequest: TrackerRebootRequest
    ): Single<Response<TrackerAdminCheckResponse>>

    /**
     * Shares TrackerAdminRequest with deleteAdmin; the reply is parsed as TrackerAdminAddResponse.
     */
    @POST("v2/adminset")
    fun addTrackerAdmin(
        @Header("token") authToken: String,
        @Body changeNumberRequest: TrackerAdminRequest
    ): Single<Response<TrackerAdminAddResponse>>

    /**
     * Sends a TrackerApnConfRequestModel from the tracker_apn package, and the reply is read as
     * TrackerSettingsResponseModel.
     */
    @POST("v1/settingTrackerDevice")
    fun configureTrackerDevice(
        @Header("token") authToken: String,
        @Body trackerApnConfRequestModel: TrackerApnConfRequestModel
    ): Single<Response<TrackerSettingsResponseModel>>

    /**
     * Request and reply come from the notification_model package, even though the path targets
     * trackers.
     */
    @POST("v1/smsOptionTracker")
    fun setSmsOptionTracker(
        @Header("token") authToken: String,
        @Body smsOptionRequestModel: SMSOptionRequestModel
    ): Single<Response<SMSOptionResponseModel>>

    /**
     * getCarLastLocations sends the same GenericRequestModelWithTopic and parses the same
     * TrackerLastLocationsModel. Only the path chooses between the two sets of locations.
     */
    @POST("v1/getlastLocations")
    fun getLastLocations(
        @Header("token") authToken: String,
        @Body lastLocationsRequestModel: GenericRequestModelWithTopic
    ): Single<Response<TrackerLastLocationsModel>>

    /**
     * Is identical to getLastLocations except for the path.
     */
    @POST("v1/getCarlastLocations")
    fun getCarLastLocations(
        @Header("token") authToken: String,
        @Body lastLocationsRequestModel: GenericRequestModelWithTopic
    ): Single<Response<TrackerLastLocationsModel>>

    /**
     * The request and reply classes sit in the get_otp package. engineOnOffBike is a separate
     * engine call with its own bike request and reply types.
     */
    @POST("v1/remoteEngine")
    fun remoteEngine(
        @Header("token") authToken: String,
        @Body remoteEngineRequestModel: RemoteEngineOpRequest
    ): Single<Response<RemoteEngineOpResponse>>

    /**
     * Sends a BikeOnOffRequest and parses a BikeOnOffResponse.
     */
    @POST("v2/engineonoff_bike")
    fun engineOnOffBike(
        @Header("token") authToken: String,
        @Body bikeonoffrequest: BikeOnOffRequest
    ): Single<Response<BikeOnOffResponse>>

    /**
     * rebootEvts sends the same TrackerRebootRequest but parses TrackerRebootEVTSResponse, so the
     * two reboot replies are read through different classes.
     */
    @POST("v2/rebootvts")
    fun rebootVts(
        @Header("token") authToken: String,
        @Body changeNumberRequest: TrackerRebootRequest
    ): Single<Response<TrackerRebootResponse>>

    /**
     * Differs from rebootVts only in its path and reply class.
     */
    @POST("v2/rebootevts")
    fun rebootEvts(
        @Header("token") authToken: String,
        @Body changeNumberRequest: TrackerRebootRequest
    ): Single<Response<TrackerRebootEVTSResponse>>

    /**
     * The parameter here is named token instead of authToken. The header name comes from the
     * annotation, so the wire request is the same as for every other call.
     */
    @GET("v2/getProductList")
    fun getProductList(@Header("token") token: String): Single<Response<GetCategoryResponse>>

    /**
     * A GET with only the token header. getDistrict and getThana are the body-carrying lookups
     * that follow it in this group.
     */
    @GET("v2/getDivision")
    fun getDivision(@Header("token") token: String): Single<Response<GetDivisionResponse>>

    /**
     * Unlike getDivision, this call carries a request body, so the caller must fill a
     * GetDistrictRequest before calling.
     */
    @POST("v2/getDistrict")
    fun getDistrict(
        @Header("token") authToken: String,
        @Body districtRequest: GetDistrictRequest
    ): Single<Response<GetDistrictResponse>>

    /**
     * Takes a GetThanaRequest body and parses a GetThanaResponse; it follows the same POST pattern
     * as getDistrict.
     */
    @POST("v2/getThana")
    fun getThana(
        @Header("token") authToken: String,
        @Body thanaRequest: GetThanaRequest
    ): Single<Response<GetThanaResponse>>

    /**
     * Sends a LeadCreateRequest built from the lookup data in this group and parses a
     * LeadCreateResponse.
     */
    @POST("v2/createLead")
    fun createLead(
        @Header("token") authToken: String,
        @Body leadCreateRequest: LeadCreateRequest
    ): Single<Response<LeadCreateResponse>>



    // > Main

    @POST("v2/addNGangDevice")
    fun addNGangDevice(
        @Header("token") authToken: String,
        @Body addNGangRequestModel: AddNGangRequestModel
    ): Single<Response<AddDeviceModel>>


    // > My Service

    @GET("v1/getParentComplainCategory")
    fun getParentComplainCategory(@Header("token") authToken: String): Single<Response<GetParentCategoryResponse>>

    /**
     * Unlike getParentComplainCategory, which is a plain GET, this call posts a
     * GetChildCategoryRequestModel body.
     */
    @POST("v1/getChildComplainCategory")
    fun getChildComplainCategory(
        @Header("token") authToken: String,
        @Body getChildCategoryRequestModel: GetChildCategoryRequestModel
    ): Single<Response<GetChildCategoryResponseModel>>

    /**
     * Sends the complaint as a CreateFeedbackRequestModel from the feedback package and parses a
     * CreateFeedbackResponseModel.
     */
    @POST("v2/createComplain")
    fun createComplain(
        @Header("token") authToken: String,
        @Body createFeedbackRequestModel: CreateFeedbackRequestModel
    ): Single<Response<CreateFeedbackResponseModel>>

    /**
     * Sends UpdateNGangNamesRequestModel and parses UpdateNGangNamesResponseModel; device creation
     * for the same kind goes through addNGangDevice.
     */
    @POST("v1/updateNGangNames")
    fun updateNGangNames(
        @Header("token") authToken: String,
        @Body updateNGangNamesRequestModel: UpdateNGangNamesRequestModel
    ): Single<Response<UpdateNGangNamesResponseModel>>

    /**
     * This is one of three service request calls on the v3 prefix. Each has its own request and
     * reply pair.
     */
    @POST("v3/getServiceList")
    fun getServiceList(
        @Header("token") authToken: String,
        @Body serviceListRequest: ServiceListRequest
    ): Single<Response<ServiceListResponse>>

    /**
     * Sends a ServiceCreateRequest and parses a ServiceCreateResponse.
     */
    @POST("v3/createServiceRequest")
    fun createServiceRequest(
        @Header("token") authToken: String,
        @Body serviceCreateRequest: ServiceCreateRequest
    ): Single<Response<ServiceCreateResponse>>

    /**
     * The method name is plural while the path is singular; the path string is what gets sent.
     */
    @POST("v3/getMyServiceRequest")
    fun getMyServiceRequests(
        @Header("token") authToken: String,
        @Body myServiceListRequest: MyServiceListRequest
    ): Single<Response<MyServiceListResponse>>

    // > New Expense
    @POST("v1/addExpense")
    fun addExpense(
        @Header("token") authToken: String,
        @Body addExpenseRequestModel: AddExpenseRequestModel
    ): Single<Response<AddExpenseResponseModel>>

    /**
     * Sends a GetExpensesRequestModel and parses a GetExpensesResponseModel; it pairs with
     * addExpense.
     */
    @POST("v1/getExpenseList")
    fun getExpenseList(
        @Header("token") authToken: String,
        @Body getExpensesRequestModel: GetExpensesRequestModel
    ): Single<Response<GetExpensesResponseModel>>

    /**
     * The reply class is AddDeviceToMotionModel, not a configuration reply, so the caller reads
     * the outcome through that type.
     */
    @POST("v1/configMotion")
    fun configMotion(
        @Header("token") authToken: String,
        @Body configureMotionRequestModel: ConfigureMotionRequestModel
    ): Single<Response<AddDeviceToMotionModel>>


    // > Notification

    @POST("v2/getUserNotification")
    fun getUserNotifications(
        @Header("token") token: String,
        @Body notificationListRequestModel: NotificationListRequestModel
    ): Single<Response<NotificationListResponseModel>>

    /**
     * Sends a NotificationUpdateRequestModel and parses a NotificationUpdateResponseModel.
     */
    @POST("v2/updateUserNotification")
    fun updateUserNotification(
        @Header("token") token: String,
        @Body notificationUpdateModel: NotificationUpdateRequestModel
    ) : Single<Response<NotificationUpdateResponseModel>>

    /**
     * The parameter is named notificationUpdateModel but typed GetNotificationRequest; the type
     * alone shapes the body.
     */
    @POST("v2/getNotification")
    fun getNotification(
        @Header("token") token: String,
        @Body notificationUpdateModel: GetNotificationRequest
    ) : Single<Response<GetNotificationResponse>>


    /**
     * Its reply class AddNotificationResponse is also used by insertFeedback, so both endpoints'
     * JSON has to fit one class.
     */
    @POST("v2/addNotification")
    fun addNotification(
        @Header("token") token: String,
        @Body addnotification: AddNotificationRequest
    ) : Single<Response<AddNotificationResponse>>

    /**
     * A GET with only the token header, returning the count wrapped in
     * NotificationUnreadResponseModel.
     */
    @GET("v1/getUnreadNotificationCount")
    fun getUnreadNotificationCount(@Header("token") token: String): Single<Response<NotificationUnreadResponseModel>>

    /**
     * Sends an InsertFeedbackRequest but parses the reply as AddNotificationResponse, the same
     * class addNotification uses.
     */
    @POST("v2/insertFeedback")
    fun insertFeedback(
        @Header("token") token: String,
        @Body notification: InsertFeedbackRequest
    ) : Single<Response<AddNotificationResponse>>



    // > Location History
    @POST("v2/getLocationsHistory")
    fun getLocationsHistory(
        @Header("token") authToken: String,
        @Body trackerLocationHistoryRequestModelV2: TrackerLocationHistoryRequestModelV2
    ): Single<Response<TrackerLocationHistoryResponseModelV2>>


    // > Location History
    @POST("v2/getCarLocationsHistory")
    fun getCarLocationsHistory(
        @Header("token") authToken: String,
        @Body trackerLocationHistoryRequestModelV2: TrackerLocationHistoryRequestModelV2
    ): Single<Response<TrackerLocationHistoryResponseModelV2>>

    // > Speed History
    @POST("v2/getCarSpeedHistory")
    fun getCarSpeedHistory(
        @Header("token") authToken: String,
        @Body carSpeedHistoryRequestModelV2: CarSpeedHistoryRequestModelV2
    ): Single<Response<CarSpeedHistoryResponseModelV2>>

    // > Distance History
    @POST("v1/getCarDistanceHistory")
    fun getCarDistanceHistory(
        @Header("token") authToken: String,
        @Body carSpeedHistoryRequestModelV2: CarDistanceHistoryRequestModel
    ): Single<Response<CarDistanceHistoryResponseModel>>

    // > Personal Info
    @POST("v2/updatePersonalInfo")
    fun updatePersonalInfo(
        @Header("token") authToken: String,
        @Body changePersonalInfoRequest: ChangePersonalInfoRequest
    ): Single<Response<ChangePersonalInfoResponse>>

    /**
     * Sends a ChangeCarTrackerInfoRequest to the OBD tracker update path; addObdTracker and
     * deleteObdTracker cover the other steps for the same path family.
     */
    @POST("v2/updateObdTracker")
    fun updateObdTracker(
        @Header("token") authToken: String,
        @Body changeCarTrackerInfoRequest: ChangeCarTrackerInfoRequest
    ): Single<Response<ChangeCarTrackerInfoResponse>>

    /**
     * Sends a ProfileDataRequestModel and parses a ProfileDataResponseModel, both from the
     * tracker_device_profile package.
     */
    @POST("v1/getCarTrackerDetails")
    fun getCarTrackerDetails(
        @Header("token") authToken: String,
        @Body profileDataRequestModel: ProfileDataRequestModel
    ): Single<Response<ProfileDataResponseModel>>



    // > SOS

    @POST("v1/addSOSNumber")
    fun addSosNumber(
        @Header("token") authToken: String,
        @Body trackerSOSAddRequestModel: TrackerSOSAddRequestModel
    ): Single<Response<TrackerSOSResponseModel>>

    /**
     * Shares TrackerSOSResponseModel with addSosNumber, so adding and deleting are read through
     * one reply class.
     */
    @POST("v1/deleteSOSNumber")
    fun deleteSosNumber(
        @Header("token") authToken: String,
        @Body trackerSOSDeleteRequestModel: TrackerSOSDeleteRequestModel
    ): Single<Response<TrackerSOSResponseModel>>

    /**
     * Takes the shared GenericRequestModelWithTopic body and returns a
     * TrackerSOSListResponseModel.
     */
    @POST("v1/getSOSNumber")
    fun getSosNumbers(
        @Header("token") authToken: String,
        @Body changeNumberRequest: GenericRequestModelWithTopic
    ): Single<Response<TrackerSOSListResponseModel>>
    
    
    /**
     * This account deletion is a GET with only the token header. Because the Single is cold, each
     * separate subscription sends the request again.
     */
    @GET("v2/deleteAppAccount")
    fun deleteAppAccount(@Header("token") authToken: String): Single<Response<DeleteAppUserModel>>
    
    // > Geofence
    
    @POST("v1/deleteGeofench")
    fun deleteGeofence(
        @Header("token") authToken: String,
        @Body geoFenceDeleteRequestModel: GeoFenceDeleteRequestModel
    ): Single<Response<GeoFenceActionResponseModel>>
    
    /**
     * Creating a geofence returns its own GeoFenceCreateResponseModel. Delete, assign and detach
     * all return GeoFenceActionResponseModel.
     */
    @POST("v1/createGeofench")
    fun createGeofence(
        @Header("token") authToken: String,
        @Body geoFenceCreateRequestModel: GeoFenceCreateRequestModel
    ): Single<Response<GeoFenceCreateResponseModel>>
    
    /**
     * assignDeviceToGeofence and detachDeviceFromGeofence send the same
     * GeoFenceAssignRequestModel, so only the method chosen decides whether the link is added or
     * removed.
     */
    @POST("v1/assignDeviceToGeofench")
    fun assignDeviceToGeofence(
        @Header("token") authToken: String,
        @Body geoFenceAssignRequestModel: GeoFenceAssignRequestModel
    ): Single<Response<GeoFenceActionResponseModel>>
    
    /**
     * Is identical to assignDeviceToGeofence apart from the path.
     */
    @POST("v1/detachDeviceToGeofench")
    fun detachDeviceFromGeofence(
        @Header("token") authToken: String,
        @Body geoFenceAssignRequestModel: GeoFenceAssignRequestModel
    ): Single<Response<GeoFenceActionResponseModel>>
    
    /**
     * Sends a GeofenceListRequestModel and parses a GeoFenceListResponseModel.
     */
    @POST("v1/getAvailableGeoList")
    fun getAvailableGeofences(
        @Header("token") authToken: String,
        @Body geofenceListRequestModel: GeofenceListRequestModel
    ): Single<Response<GeoFenceListResponseModel>>
    
    
    /**
     * Sends a DeviceOnOffRequestModel and parses a DeviceOnOffModel from the device_on_off
     * package.
     */
    @POST("v1/deviceOnOff")
    fun deviceOnOff(
        @Header("token") authToken: String,
        @Body deviceOnOffRequestModel: DeviceOnOffRequestModel
    ): Single<Response<DeviceOnOffModel>>
    
    /**
     * Unlike getOtp, this OTP call sends the token header, so it can only be used once the caller
     * has a token.
     */
    @POST("v1/sendGeneralOTP")
    fun sendGeneralOtp(
        @Header("token") authToken: String,
        @Body generalOtpRequestModel: GeneralOtpRequestModel
    ): Single<Response<GeneralOtpResponseModel>>

    /**
     * The reply is parsed as a top-level JSON array into List<GasDataModel>. A server reply
     * wrapped in an object would fail conversion and reach onError.
     */
    @POST("v1/getgasPPM")
    fun getGasPpmReadings(
        @Header("token") authToken: String,
        @Body getGasPPMRequestModel: GetGasPPMRequestModel
    ): Single<Response<List<GasDataModel>>>

    /**
     * Sends a GasPPMHistoryRequestModel and parses a GasPPMHistoryModel.
     */
    @POST("v1/getgasPPMHistory")
    fun getGasPpmHistory(
        @Header("token") authToken: String,
        @Body gasPPMHistoryRequestModel: GasPPMHistoryRequestModel
    ): Single<Response<GasPPMHistoryModel>>

    /**
     * Sends a GasSnifferHistoryByDateRequestModel and parses a GasSnifferHistoryByDateModel, both
     * from the gas_ppm_history package.
     */
    @POST("v1/getgasPPMbyDate")
    fun getGasPpmByDate(
        @Header("token") authToken: String,
        @Body gasSniferHistoryByDateRequestModel: GasSnifferHistoryByDateRequestModel
    ): Single<Response<GasSnifferHistoryByDateModel>>
    
    /**
     * Request and reply classes come from the online_offline_update package.
     */
    @POST("v1/updateDevicesStatus")
    fun updateDevicesStatus(
        @Header("token") authToken: String,
        @Body deviceUpdateRequestModel: DeviceUpdateRequestModel
    ): Single<Response<DeviceUpdateResponseModel>>
    
    /**
     * Posts the same path and request as getSocketSwitchSchedule but parses the reply as
     * SwitchScheduleListRes.
     */
    @POST("v1/getSwitchSchedule")
    fun getSwitchSchedule(
        @Header("token")authToken:String,
        @Body genericRequestModelWithTopic: GenericRequestModelWithTopic
    ): Single<Response<SwitchScheduleListRes>>

    /**
     * Posts to the same path as addSocketSchedule but with a ScheduleModelReq body, so the server
     * receives a different JSON shape here.
     */
    @POST("v1/addSwitchSchedule")
    fun addSwitchSchedule(
        @Header("token")authToken:String,
        @Body addscheduleReq: ScheduleModelReq
    ): Single<Response<SwitchCreateScheduleRes>>

    /**
     * Is identical in path, body and reply to deleteScheduleEntry.
     */
    @POST("v1/deleteSwitchSchedule")
    fun deleteSwitchSchedule(
        @Header("token")authToken:String,
        @Body delteSchedulereq: DeleteScheduleReq
    ): Single<Response<DeleteScheduleRes>>

    /**
     * Is identical in path, body and reply to updateScheduleEntry.
     */
    @POST("v1/updateSwitchSchedule")
    fun updateSwitchSchedule(
        @Header("token")authToken:String,
        @Body updateschduleres: ScheduleUpdateReq
    ): Single<Response<ScheduleUpdateRes>>

    /**
     * changeDeviceMode writes the mode that this call reads; each has its own request and reply
     * pair.
     */
    @POST("v2/getdeviceMode")
    fun getDeviceMode(
        @Header("token")authToken:String,
        @Body checkDeviceModeReq: CheckTrackerModeReq
    ): Single<Response<CheckTrackerModeRes>>

    /**
     * Sends a ChangeTrackerModeReq and parses a ChangeTrackerModeRes from the tracker_devices
     * package.
     */
    @POST("v2/changeDevicemode")
    fun changeDeviceMode(
        @Header("token")authToken:String,
        @Body changeTrackerModeReq: ChangeTrackerModeReq
    ): Single<Response<ChangeTrackerModeRes>>


    /**
     * The path names a data status while the request and reply classes come from the calibration
     * package. The path decides what the server does, and the classes decide only how the JSON is
     * shaped.
     */
    @POST("v2/datastatus")
    fun getDataStatus(
        @Header("token")authToken:String,
        @Body calibrationRequest: CalibrationRequest
    ): Single<Response<CalibrationResponse>>




}
