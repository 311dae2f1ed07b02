/*
 * Error callback for loading the device list that picks the message sent to relayAnyResponse by
 * exception type. Network lookup failures and timeouts map to fixed texts.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class LoadDeviceListError(private val activity: ServiceRequestCreateActivity) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when (e) {
            is UnknownHostException -> {
                activity.relayAnyResponse(activity.getString(R.string.data_connection_error))
            }
            is SocketTimeoutException -> {
                activity.relayAnyResponse(activity.getString(R.string.text_request_time_out_try_again))
            }
            else -> {
                // Other errors show their own message, or the generic text when that message is
                // null.
                activity.relayAnyResponse(e.message ?: activity.getString(R.string.error_occured_please_try_later))
            }
        }
    }
}
