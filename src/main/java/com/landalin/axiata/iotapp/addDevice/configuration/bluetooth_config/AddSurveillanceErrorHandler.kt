/*
 * Ends the RxJava Single for a failed add-surveillance call by printing the stack trace and
 * passing the same throwable to the emitter's onError.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config

import com.landalin.axiata.iotapp.model.AddSurveillanceResponseModel
import io.reactivex.SingleEmitter as ResultCallback

internal class AddSurveillanceErrorHandler(private val callback: ResultCallback<AddSurveillanceResponseModel>) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        callback.onError(throwable)
    }
}
