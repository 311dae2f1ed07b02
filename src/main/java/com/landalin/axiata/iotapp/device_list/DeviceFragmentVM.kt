/*
 * Deletes a user's device on the server through an endpoint chosen by its category. It also
 * toggles devices on and off, streams cached devices for one category, and turns a server device
 * list into local Device rows. deleteDevice hands off to one of four companion helpers. Each
 * helper builds the API call, subscribes a ConsumerSingleObserver and adds that observer to the
 * shared CompositeDisposable, so onCleared stops any request still running. All delete outcomes
 * pass through handleDeleteResponse, which removes the local row only after a successful response.
 * parseDevices refills one private list owned by the ViewModel, so every call replaces what the
 * previous call returned.
 */
package com.landalin.axiata.iotapp.device_list

import android.util.Log

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.model.DeleteDeviceModel
import com.landalin.axiata.iotapp.model.DeleteDeviceRequestModel
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.device_on_off.DeviceOnOffModel
import com.landalin.axiata.iotapp.model.device_on_off.DeviceOnOffRequestModel
import com.landalin.axiata.iotapp.model.evts_model.DeleteEVTSRequest
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.model.user_devices.DeviceResponseModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

import app.di.AppComponent
import app.devicedb.DeviceDao
import remote.api.ApiService

import retrofit2.Response

import io.reactivex.ObservableEmitter
import io.reactivex.SingleEmitter as ResultCallback
import io.reactivex.Single

class DeviceFragmentVM : ViewModel() {
    private val TAG = DeviceFragmentVM::class.java.simpleName
    /**
     * Holds every observer and DAO subscription that the companion helpers start, so disposing it
     * in onCleared stops them all. After it is disposed, RxJava disposes anything added to it
     * straight away.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Returns a cold Single: each branch wraps its work in a create lambda, so no request is sent
     * until something subscribes. The token is read here, when the Single is built, not at
     * subscription time.
     */
    fun deleteDevice(
        appComponent: AppComponent,
        topic: String,
        deviceCategory: String,
    ): Single<DeleteDeviceModel> {
        // A missing preference and a null result both fall back to the default, so the request is
        // still built rather than aborted.
        val userToken = appComponent.sharedPreferences().getString(
            "pref_key_auth_token",
            ""
        ) ?: ""

        // Categories are compared as plain strings. The four tracker kinds share
        // deleteTrackerDevice and surveillance has its own endpoint. Both E-VTS kinds and the
        // advanced bike tracker use deleteObdTracker with a DeleteEVTSRequest. Any other value,
        // including an unknown one, falls through to the generic deleteDevice endpoint. For
        // example, the category of INTELLIGENT_BIKE_TRACKER_ADVANCED goes to the E-VTS path, not
        // to the bike tracker path.
        return when {
            deviceCategory == DeviceCategory.INTELLIGENT_ID_CARD.category ->
                createDeleteSingle(appComponent, topic, userToken)
            deviceCategory == DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category ->
                createDeleteSingle(appComponent, topic, userToken)
            deviceCategory == DeviceCategory.INTELLIGENT_BIKE_TRACKER.category ->
                createDeleteSingle(appComponent, topic, userToken)
            deviceCategory == DeviceCategory.INTELLIGENT_TRACKER_LITE.category ->
                createDeleteSingle(appComponent, topic, userToken)
            deviceCategory == DeviceCategory.INTELLIGENT_SURVEILLANCE.category -> {
                val requestModel = DeleteDeviceRequestModel(topic)

                // The lambda gets this ViewModel so the helper can register its observer in this
                // instance's disposables.
                Single.create { emitter ->
                    DeviceFragmentVM.deleteSurveillanceDeviceFromServer(
                        this,
                        appComponent,
                        userToken,
                        requestModel,
                        topic,
                        emitter
                    )
                }
            }
            deviceCategory == DeviceCategory.INTELLIGENT_E_VTS_VOICE.category ->
                createEvtsDeleteSingle(appComponent, topic, userToken)
            deviceCategory == DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category ->
                createEvtsDeleteSingle(appComponent, topic, userToken)
            deviceCategory == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category ->
                createEvtsDeleteSingle(appComponent, topic, userToken)
            else -> {
                val requestModel = DeleteDeviceRequestModel(topic)

                // Same flow as the tracker path, but against the generic delete endpoint.
                Single.create { emitter ->
                    DeviceFragmentVM.deleteDeviceFromServer(
                        this,
                        appComponent,
                        userToken,
                        requestModel,
                        topic,
                        emitter
                    )
                }
            }
        }
    }

    /**
     * Builds the deferred delete for E-VTS-style devices. It differs from createDeleteSingle only
     * in its request body, DeleteEVTSRequest, and in the endpoint the helper calls.
     */
    private fun createEvtsDeleteSingle(
        appComponent: AppComponent,
        topic: String,
        userToken: String,
    ): Single<DeleteDeviceModel> {
        val requestModel = DeleteEVTSRequest(topic)

        // SingleCreate is the operator that Single.create builds, used here directly. Its lambda
        // runs once per subscription, so subscribing twice calls deleteEVTSDeviceFromServer twice.
        return SingleCreate<DeleteDeviceModel> { emitter ->
            DeviceFragmentVM.deleteEVTSDeviceFromServer(
                this,
                appComponent,
                userToken,
                requestModel,
                topic,
                emitter
            )
        }
    }

    private fun createDeleteSingle(
        appComponent: AppComponent,
        topic: String,
        userToken: String,
    ): Single<DeleteDeviceModel> {
        val requestModel = DeleteDeviceRequestModel(topic)

        // Runs deleteTrackerDeviceFromServer once for each subscription to the returned Single.
        return SingleCreate<DeleteDeviceModel> { emitter ->
            DeviceFragmentVM.deleteTrackerDeviceFromServer(
                this,
                appComponent,
                userToken,
                requestModel,
                topic,
                emitter
            )
        }
    }

    /**
     * Disposing here stops outstanding delete, on/off and category subscriptions, so their
     * consumers are no longer invoked.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        logVerbose("onCleared() called", TAG)
    }

    companion object {
        /**
         * Exposes the private TAG so the handler classes in this package can log under this
         * ViewModel's name.
         */
        fun getTag(vm: DeviceFragmentVM): String = vm.TAG

        /**
         * Sends the tracker delete and routes both outcomes to callback. Any HTTP response,
         * successful or not, goes to handleDeleteResponse. A transport failure is printed and
         * passed on unchanged. The observer is added to the disposables after subscribing so that
         * onCleared can cancel it.
         */
        private fun deleteTrackerDeviceFromServer(
            vm: DeviceFragmentVM,
            appComponent: AppComponent,
            userToken: String,
            requestModel: DeleteDeviceRequestModel,
            topic: String,
            callback: ResultCallback<DeleteDeviceModel>,
        ) {
            val single = appComponent.apiService()
                .deleteTrackerDevice(userToken, requestModel)
            val observer = ConsumerSingleObserver<Response<DeleteDeviceModel>>(
                { response -> handleDeleteResponse(vm, response, callback, appComponent, topic) },
                { t: Throwable ->
                    t.printStackTrace()
                    callback.onError(t)
                }
            )
            single.subscribe(observer)
            vm.disposables.add(observer)
        }

        /**
         * Same sequence as deleteTrackerDeviceFromServer, sent to the surveillance endpoint.
         */
        private fun deleteSurveillanceDeviceFromServer(
            vm: DeviceFragmentVM,
            appComponent: AppComponent,
            userToken: String,
            requestModel: DeleteDeviceRequestModel,
            topic: String,
            callback: ResultCallback<DeleteDeviceModel>,
        ) {
            val single = appComponent.apiService()
                .deleteSurveillanceDevice(userToken, requestModel)
            val observer = ConsumerSingleObserver<Response<DeleteDeviceModel>>(
                { response -> handleDeleteResponse(vm, response, callback, appComponent, topic) },
                { t: Throwable ->
                    t.printStackTrace()
                    callback.onError(t)
                }
            )
            single.subscribe(observer)
            vm.disposables.add(observer)
        }

        /**
         * Same sequence again, sent to the generic delete endpoint.
         */
        private fun deleteDeviceFromServer(
            vm: DeviceFragmentVM,
            appComponent: AppComponent,
            userToken: String,
            requestModel: DeleteDeviceRequestModel,
            topic: String,
            callback: ResultCallback<DeleteDeviceModel>,
        ) {
            val single = appComponent.apiService()
                .deleteDevice(userToken, requestModel)
            val observer = ConsumerSingleObserver<Response<DeleteDeviceModel>>(
                { response -> handleDeleteResponse(vm, response, callback, appComponent, topic) },
                { t: Throwable ->
                    t.printStackTrace()
                    callback.onError(t)
                }
            )
            single.subscribe(observer)
            vm.disposables.add(observer)
        }

        /**
         * Same sequence, with a DeleteEVTSRequest body sent to deleteObdTracker.
         */
        private fun deleteEVTSDeviceFromServer(
            vm: DeviceFragmentVM,
            appComponent: AppComponent,
            userToken: String,
            requestModel: DeleteEVTSRequest,
            topic: String,
            callback: ResultCallback<DeleteDeviceModel>,
        ) {
            val single = appComponent.apiService()
                .deleteObdTracker(userToken, requestModel)
            val observer = ConsumerSingleObserver<Response<DeleteDeviceModel>>(
                { response -> handleDeleteResponse(vm, response, callback, appComponent, topic) },
                { t: Throwable ->
                    t.printStackTrace()
                    callback.onError(t)
                }
            )
            single.subscribe(observer)
            vm.disposables.add(observer)
        }

        /**
         * Turns an HTTP response into a single callback signal. On success the local row keyed by
         * topic is deleted before onSuccess fires. A non-2xx response is decoded as an ErrorModel,
         * and its error text becomes the Throwable message.
         */
        private fun handleDeleteResponse(
            vm: DeviceFragmentVM,
            response: Response<DeleteDeviceModel>,
            callback: ResultCallback<DeleteDeviceModel>,
            appComponent: AppComponent,
            topic: String,
        ) {
            try {
                if (response.isSuccessful) {
                    // A null body fails this cast and throws, and the catch below reports it.
                    val model = response.body() as DeleteDeviceModel
                    // If this DAO call throws, the catch reports an error even though the server
                    // has already accepted the delete.
                    appComponent.dao().deleteDevice(topic)
                    callback.onSuccess(model)
                } else {
                    val gson = Gson()
                    val errorModel: ErrorModel =
                        gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                    logVerbose("parseData() $errorModel", vm.TAG)
                    callback.onError(Throwable(errorModel.error))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Cast, parse and DAO failures all end here as a Throwable without message text,
                // so callers cannot tell them apart by message.
                callback.onError(Throwable(""))
            }
        }

        /**
         * Sends an on/off command and reports the DeviceOnOffModel through callback. Unlike the
         * delete path, an error response carries ErrorModel.code as its message rather than
         * ErrorModel.error, and an exception is not printed. The caller passes apiService directly
         * instead of an AppComponent.
         */
        fun deviceOnOffControl(
            vm: DeviceFragmentVM,
            apiService: ApiService,
            userToken: String,
            requestModel: DeviceOnOffRequestModel,
            callback: ResultCallback<DeviceOnOffModel>,
        ) {
            val single = apiService
                .deviceOnOff(userToken, requestModel)
            val observer = ConsumerSingleObserver<Response<DeviceOnOffModel>>(
                { response ->
                    try {
                        if (response.isSuccessful) {
                            // A null body fails this cast and is reported by the catch.
                            val model = response.body() as DeviceOnOffModel
                            callback.onSuccess(model)
                        } else {
                            val gson = Gson()
                            val errorModel: ErrorModel =
                                gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                            Log.e(getTag(vm), "onSuccess: $errorModel",)
                            callback.onError(Throwable(errorModel.code.toString()))
                        }
                    } catch (e: Exception) {
                        callback.onError(Throwable(""))
                    }
                },
                { t: Throwable ->
                    t.printStackTrace()
                    callback.onError(t)
                }
            )
            single.subscribe(observer)
            vm.disposables.add(observer)
        }

        /**
         * Bridges the DAO's category stream into emitter. Each list the DAO emits is logged and
         * forwarded, and a DAO error ends emitter with that same error.
         */
        fun getDeviceByCategory(
            vm: DeviceFragmentVM,
            deviceDao: DeviceDao,
            category: String,
            emitter: ObservableEmitter<List<Device>>,
        ) {
            val single = deviceDao.observeDevicesByCategory(category)
            val disposable = single
                .subscribe(
                    {
                        Log.d(getTag(vm), "getDeviceByCategory() $it")
                        emitter.onNext(it)
                    },
                    { t: Throwable ->
                        emitter.onError(t)
                    }
                )
            vm.disposables.add(disposable)
            // When the downstream disposes, CompositeDisposable.remove also disposes the DAO
            // subscription, so the query stops and the set drops the entry.
            emitter.setCancellable { vm.disposables.remove(disposable) }
        }

        /**
         * Copies each DeviceResponseModel field for field into a Device, caches the result with
         * deviceDao.insertDevices and returns it. With three entries, the list ends with three
         * Devices and insertDevices is called once with all three. With an empty body, nothing is
         * inserted and an empty list is returned.
         */
        fun parseDevices(
            vm: DeviceFragmentVM,
            body: List<DeviceResponseModel>,
            deviceDao: DeviceDao,
        ): ArrayList<Device> {
            // Clearing the shared list means a list returned by an earlier call is emptied and
            // refilled here, because the same instance is returned.
            vm.devices.clear()
            val size = body.size
            for (index in 0 until size) {
                vm.devices.add(
                    Device(
                        TOPIC = body[index].TOPIC,
                        DEVICE_NAME = body[index].DEVICE_NAME,
                        TYPE = body[index].TYPE,
                        CATEGORY = body[index].CATEGORY,
                        STATE = body[index].STATE,
                        STATUS = body[index].STATUS,
                        ID = body[index].ID,
                        OFFER_ID = body[index].OFFER_ID,
                        EXPIRY_DATE = body[index].EXPIRY_DATE,
                        AUTO_RENEWAL = body[index].AUTO_RENEWAL,
                        PRICE = body[index].PRICE,
                        LIVE = body[index].LIVE
                    )
                )
            }

            // An empty response writes nothing to the DAO, so rows cached earlier are left as they
            // were by this call.
            if (vm.devices.size > 0) {
                deviceDao.insertDevices(vm.devices)
                Log.d(vm.TAG, "Inserted: ${vm.devices.size}",)
            }
            Log.w(vm.TAG, "parseData() devices: ${vm.devices}")
            return vm.devices
        }
    }

    /**
     * Scratch list that only parseDevices writes. It is private but still reachable from the
     * companion object.
     */
    private var devices = ArrayList<Device>()
}
