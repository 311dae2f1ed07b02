/*
 * Error consumer for a device-list request: prints the stack trace, then fails the given
 * SingleEmitter with the same throwable.
 */
package com.landalin.axiata.iotapp.device_list

import com.landalin.axiata.iotapp.model.user_devices.Device

import io.reactivex.SingleEmitter as ResultCallback

internal class DeviceListErrorHandler(
    private val callback: ResultCallback<ArrayList<Device>>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        error.printStackTrace()
        callback.onError(error)
    }
}
