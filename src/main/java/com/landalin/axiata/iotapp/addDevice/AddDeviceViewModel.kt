/*
 * Sends four kinds of add-device requests through ApiService and reports each outcome to a
 * caller-supplied RxJava SingleEmitter. Each static helper builds the request Single and
 * subscribes a ConsumerSingleObserver that pairs a response handler with an error handler. It then
 * registers that observer in the given ViewModel's CompositeDisposable. That composite is the only
 * shared state, and onCleared disposes it, so the ViewModel passed in bounds every request's
 * lifetime.
 */
package com.landalin.axiata.iotapp.addDevice

import androidx.lifecycle.ViewModel
import remote.api.ApiService
import com.landalin.axiata.iotapp.model.AddDeviceRequestModel
import com.landalin.axiata.iotapp.model.AddIdAssetTrackerRequestModel
import com.landalin.axiata.iotapp.model.AddTrackerDeviceRequestModel
import com.landalin.axiata.iotapp.model.evts_model.AddEVTSTrackerDeviceRequestModel
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import retrofit2.Response
import com.landalin.axiata.iotapp.model.AddDeviceModel

class AddDeviceViewModel : ViewModel() {
    /**
     * Collects every observer the helpers add. Nothing removes an entry when its request finishes,
     * so entries stay until onCleared.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Dispose cancels requests still in flight. Any later add disposes the new observer at
        // once, so helpers called on a cleared ViewModel get an observer that is already disposed.
        disposables.dispose()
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
            callback: SingleEmitter<AddDeviceModel>
        ) {
            val single = apiService.addNewDevice(token, requestModel)
            // The success consumer receives the whole retrofit2 Response, so any checks on status
            // or body belong to that handler. The second consumer sees only errors that the Single
            // itself signals.
            val observer = ConsumerSingleObserver<Response<AddDeviceModel>>(
                AddUserResponseHandler(callback), AddUserErrorHandler(callback)
            )
            // Because subscribe comes before add, a Single that completes synchronously has
            // already run its handler by the time the observer is registered.
            single.subscribe(observer)
            viewModel.disposables.add(observer)
        }

        @JvmStatic
        fun addIdAssetTrackerDevice(
            viewModel: AddDeviceViewModel,
            apiService: ApiService,
            token: String,
            requestModel: AddIdAssetTrackerRequestModel,
            callback: SingleEmitter<AddDeviceModel>
        ) {
            val single = apiService.addIdAssetTrackerDevice(token, requestModel)
            val observer = ConsumerSingleObserver<Response<AddDeviceModel>>(
                AddIdAssetResponseHandler(callback), AddIdAssetErrorHandler(callback)
            )
            single.subscribe(observer)
            viewModel.disposables.add(observer)
        }

        @JvmStatic
        fun addTrackerDevice(
            viewModel: AddDeviceViewModel,
            apiService: ApiService,
            token: String,
            requestModel: AddTrackerDeviceRequestModel,
            callback: SingleEmitter<AddDeviceModel>
        ) {
            val single = apiService.addTrackerDevice(token, requestModel)
            val observer = ConsumerSingleObserver<Response<AddDeviceModel>>(
                AddTrackerResponseHandler(callback), AddTrackerErrorHandler(callback)
            )
            single.subscribe(observer)
            viewModel.disposables.add(observer)
        }

        @JvmStatic
        fun addEvtsTrackerDevice(
            viewModel: AddDeviceViewModel,
            apiService: ApiService,
            token: String,
            requestModel: AddEVTSTrackerDeviceRequestModel,
            callback: SingleEmitter<AddDeviceModel>
        ) {
            val single = apiService.addObdTracker(token, requestModel)
            val observer = ConsumerSingleObserver<Response<AddDeviceModel>>(
                AddEtvsTrackerResponseHandler(callback), AddEtvsTrackerErrorHandler(callback)
            )
            single.subscribe(observer)
            viewModel.disposables.add(observer)
        }
    }
}
