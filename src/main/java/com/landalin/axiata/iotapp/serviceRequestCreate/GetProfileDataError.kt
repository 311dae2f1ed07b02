/*
 * Turns a failed profile request into a localized message for the activity's relayAnyResponse,
 * picked by exception type. An UnknownHostException gives the data connection text, and a
 * SocketTimeoutException gives the retry text.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class GetProfileDataError(private val activity: ServiceRequestCreateActivity) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when (e) {
            is UnknownHostException -> {
                activity.relayAnyResponse(activity.getString(R.string.data_connection_error))
            }
            is SocketTimeoutException -> {
                activity.relayAnyResponse(
                    activity.getString(R.string.text_request_time_out_try_again)
                )
            }
            else -> {

                // All other failures get one generic text, and the exception's own message is
                // never shown.
                activity.relayAnyResponse(activity.getString(R.string.error_occured_please_try_later))
            }
        }

    }
}
