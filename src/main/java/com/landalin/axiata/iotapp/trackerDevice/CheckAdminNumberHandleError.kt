/*
 * Reports a failure to the user through the fragment, choosing one of three messages by the
 * Throwable's type; its (Throwable) -> Unit shape lets it serve as an error callback.
 */
package com.landalin.axiata.iotapp.trackerDevice

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class CheckAdminNumberHandleError(private val fragment: TrackerProfileFragment) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Only these two exception types get specific text; anything else, including other
        // IOExceptions, gets the generic message.
        if (throwable is UnknownHostException) {
            fragment.showMessage(fragment.getString(R.string.data_connection_error))
        } else if (throwable is SocketTimeoutException) {
            fragment.showMessage(fragment.getString(R.string.text_request_time_out_try_again))
        } else {
            //generic error handler
            fragment.showMessage(fragment.getString(R.string.error_occured_please_try_later))
        }
    }
}
