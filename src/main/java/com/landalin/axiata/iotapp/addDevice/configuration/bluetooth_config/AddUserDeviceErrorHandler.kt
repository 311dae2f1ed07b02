/*
 * Ends the RxJava Single for a failed add-device call by printing the stack trace and forwarding
 * the same throwable to onError.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config

import com.landalin.axiata.iotapp.model.AddDeviceModel
import io.reactivex.SingleEmitter as ResultCallback

internal class AddUserDeviceErrorHandler(private val callback: ResultCallback<AddDeviceModel>) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        callback.onError(throwable)

    }

}
