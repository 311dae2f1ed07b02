/*
 * Maps a failed service list request to a user message that is passed to relayAnyResponse. A host
 * lookup failure becomes the data connection text, and a socket timeout becomes the retry text.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class GetServiceListError(private val activity: ServiceRequestCreateActivity) :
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
                // Any other exception, including one with a readable message, gets the same
                // generic text.
                activity.relayAnyResponse(
                    activity.getString(R.string.error_occured_please_try_later)
                )
            }
        }
    }
}
