/*
 * Shows the fragment one of three messages chosen by the Throwable's type; being a (Throwable) ->
 * Unit, an instance can be passed straight in as an error callback.
 */
package com.landalin.axiata.iotapp.trackerDevice

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class ChangeCarTrackerInfoHandleError(private val fragment: TrackerProfileFragment) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // These are plain type checks, so any other Throwable, even another IOException, falls to
        // the generic try-later message.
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
