package com.landalin.axiata.iotapp.device_list

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.content.DialogInterface
import com.landalin.axiata.iotapp.acConfig.DeviceConsumerDispatch
import com.landalin.axiata.iotapp.addDevice.NavigationCallbackConsumer
import com.landalin.axiata.iotapp.addDevice.NavigationDispatchConsumer
import com.landalin.axiata.iotapp.addDevice.configuration.step_ble.IndexedRunnable
import com.landalin.axiata.iotapp.enums.DeviceCategory
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.b_2
import io.reactivex.internal.operators.single.d_2

class DeleteDeviceListener(val category: String, val fragment: DeviceFragment,
                           val topic: String) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // Surveillance devices get no request at all: no progress indicator and neither callback
        // runs.
        if (category != DeviceCategory.INTELLIGENT_SURVEILLANCE.category) {
            // Sends the delete request for this device to the server
            val request = fragment.apiService.deleteDevice(fragment.token, topic, category)
                .m(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
            // Progress shows when the request is subscribed to.
            val onSubscribe = NavigationCallbackConsumer({ _: Any? -> fragment.showProgress() }, 4)
            val subscribed = d_2(request, onSubscribe)
            val finished = b_2(subscribed, IndexedRunnable(fragment, 1))
            // Exactly one of onDeviceDeleted and onDeviceDeleteFailed receives the outcome.
            val onSuccess = DeviceConsumerDispatch({ response: Any? -> fragment.onDeviceDeleted(response) }, 2)
            val onError = NavigationDispatchConsumer({ error: Any? -> fragment.onDeviceDeleteFailed(error) }, 3)
            // Subscribing here starts the chain.
            finished.a(ConsumerSingleObserver(onSuccess, onError))
        }
    }

}
