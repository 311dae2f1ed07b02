/*
 * Handles the confirm button of a delete dialog. For any category other than intelligent
 * surveillance, it sends a delete request through the fragment's view model and reports the
 * outcome back to that fragment. The request runs on the IO scheduler and delivers on the main
 * thread; progress is shown when it is subscribed and hidden when it ends.
 */
package com.landalin.axiata.iotapp.device_list

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.content.DialogInterface
import com.landalin.axiata.iotapp.addDevice.NavigationCallbackConsumer
import com.landalin.axiata.iotapp.addDevice.NavigationDispatchConsumer
import com.landalin.axiata.iotapp.enums.DeviceCategory
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSubscribe

class DeleteDeviceListener(val category: String, val fragment: DeviceFragment,
                           val topic: String) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // For INTELLIGENT_SURVEILLANCE the click does nothing: no request is sent, no progress is
        // shown and no fragment callback runs.
        if (category != DeviceCategory.INTELLIGENT_SURVEILLANCE.category) {
            // Sends the delete request for this device to the server
            val request = fragment.viewModel.deleteDevice(fragment.appComponent, topic, category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val onSubscribe = NavigationCallbackConsumer({ _: Any? -> fragment.showProgress() }, 4)
            val subscribed = SingleDoOnSubscribe(request, onSubscribe)
            // doFinally runs after success, error or disposal, so the progress bar is hidden on
            // every path.
            val finished = SingleDoFinally(subscribed) { DeviceFragment.hideProgressBar(fragment) }
            val onSuccess = NavigationDispatchConsumer({ response: Any? -> fragment.onDeviceDeleted(response) }, 2)
            val onError = NavigationDispatchConsumer({ error: Any? -> fragment.onDeviceDeleteFailed(error) }, 3)
            finished.subscribe(ConsumerSingleObserver(onSuccess, onError))
        }
    }

}
