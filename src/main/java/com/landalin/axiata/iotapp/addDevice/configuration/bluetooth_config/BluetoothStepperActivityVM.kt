/*
 * Sends the add-device request through the given ApiService and passes the response or the error
 * to the caller's emitter. Each subscription is held until the view model is cleared.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config

import androidx.lifecycle.ViewModel
import com.landalin.axiata.iotapp.model.AddDeviceModel
import com.landalin.axiata.iotapp.model.AddDeviceRequestModel
import retrofit2.Response
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.SingleEmitter as ResultCallback
import remote.api.ApiService

class BluetoothStepperActivityVM : ViewModel() {
    private val disposables = CompositeDisposable()

    fun addUserDevice(
        apiService: ApiService,
        userToken: String,
        addDeviceRequestModel: AddDeviceRequestModel,
        callback: ResultCallback<AddDeviceModel>
    ) {
        val single = apiService.addNewDevice(userToken, addDeviceRequestModel)
        // Success goes to the response handler and failure goes to the error handler. Both
        // handlers wrap the same emitter, so the caller gets exactly one of the two outcomes.
        val observer = ConsumerSingleObserver<Response<AddDeviceModel>>(
            AddUserDeviceResponseHandler(callback), AddUserDeviceErrorHandler(callback))
        single.subscribe(observer)
        disposables.add(observer)
    }

    override fun onCleared() {
        // Disposing cancels any request still in flight, so no result reaches the emitter after
        // the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
