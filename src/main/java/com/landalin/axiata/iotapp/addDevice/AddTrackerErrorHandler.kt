/*
 * Prints the stack trace of a failed tracker request, then hands that same Throwable unchanged to
 * the emitter's onError.
 */
package com.landalin.axiata.iotapp.addDevice

import com.landalin.axiata.iotapp.model.AddDeviceModel
import io.reactivex.SingleEmitter as ResultCallback

class AddTrackerErrorHandler(
    private val callback: ResultCallback<AddDeviceModel>
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        e.printStackTrace()
        callback.onError(e)
    }
}
