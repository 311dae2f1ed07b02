/*
 * Maps a Throwable to one of three string-resource messages and shows it through the owner's
 * showError, usable as a Function1 error callback.
 */
package com.landalin.axiata.iotapp.trackerDevice

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class SetTrackerApnErrorHandler(private val owner: TrackerProfileFragment) :
    Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        // A host name that cannot be resolved is reported as a data-connection problem, kept apart
        // from timeouts.
        if (it is UnknownHostException)
            owner.showError(owner.getString(R.string.data_connection_error))
        else if (it is SocketTimeoutException)
            owner.showError(owner.getString(R.string.text_request_time_out_try_again))
        else
            owner.showError(owner.getString(R.string.error_occured_please_try_later))

    }
}
