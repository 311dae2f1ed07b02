/*
 * Shows the fragment one of three messages chosen by the Throwable's type; as a (Throwable) ->
 * Unit, an instance can be passed directly as an error callback.
 */
package com.landalin.axiata.iotapp.trackerDevice

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class GetChargingLevelHandleError(private val fragment: TrackerProfileFragment) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // These are type checks only, so any Throwable other than the two named ones, including
        // other IOExceptions, gets the generic text.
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
