package com.landalin.axiata.iotapp.addDevice

import androidx.lifecycle.ViewModel
import remote.api.ApiService
import com.landalin.axiata.iotapp.model.AddDeviceRequestModel
import com.landalin.axiata.iotapp.model.AddIdAssetTrackerRequestModel
import com.landalin.axiata.iotapp.model.AddTrackerDeviceRequestModel
import com.landalin.axiata.iotapp.model.evts_model.AddEVTSTrackerDeviceRequestModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import vc.u_2

class AddDeviceViewModel : ViewModel() {
    /**
     * Shared by all four add requests; this class keeps their subscriptions nowhere else.
     */
    private val disposables = a_2()

    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }

    // Each call subscribes to the request, forwards its result or error to the callback
    // and keeps the subscription so it is released in onCleared.
    companion object {
        @JvmStatic
        fun addUserDevice(
            viewModel: AddDeviceViewModel,
            apiService: ApiService,
            token: String,
            requestModel: AddDeviceRequestModel,
            callback: u_2
        ) {
            val single = apiService.addNewDevice(token, requestModel)
            // ConsumerSingleObserver is itself a Disposable, so one object both receives the
            // result and is the handle stored in disposables.
            val observer = ConsumerSingleObserver<Any?>(
                { response -> callback.onSuccess(response) },
                { error -> callback.onError(error) }
            )
            single.a(observer)
            viewModel.disposables.b(observer)
        }

        @JvmStatic
        fun addIdAssetTrackerDevice(
            viewModel: AddDeviceViewModel,
            apiService: ApiService,
            token: String,
            requestModel: AddIdAssetTrackerRequestModel,
            callback: u_2
        ) {
            // Only the endpoint and request type differ from addUserDevice; token and callback are
            // handled the same way.
            val single = apiService.addAssetTracker(token, requestModel)
            val observer = ConsumerSingleObserver<Any?>(
                { response -> callback.onSuccess(response) },
                { error -> callback.onError(error) }
            )
            single.a(observer)
            viewModel.disposables.b(observer)
        }

        @JvmStatic
        fun addTrackerDevice(
            viewModel: AddDeviceViewModel,
            apiService: ApiService,
            token: String,
            requestModel: AddTrackerDeviceRequestModel,
            callback: u_2
        ) {
            val single = apiService.addTrackerDevice(token, requestModel)
            val observer = ConsumerSingleObserver<Any?>(
                { response -> callback.onSuccess(response) },
                { error -> callback.onError(error) }
            )
            single.a(observer)
            viewModel.disposables.b(observer)
        }

        @JvmStatic
        fun addEvtsTrackerDevice(
            viewModel: AddDeviceViewModel,
            apiService: ApiService,
            token: String,
            requestModel: AddEVTSTrackerDeviceRequestModel,
            callback: u_2
        ) {
            // The EVTS model is sent through addObdTracker, not addTrackerDevice.
            val single = apiService.addObdTracker(token, requestModel)
            val observer = ConsumerSingleObserver<Any?>(
                { response -> callback.onSuccess(response) },
                { error -> callback.onError(error) }
            )
            single.a(observer)
            viewModel.disposables.b(observer)
        }
    }
}
