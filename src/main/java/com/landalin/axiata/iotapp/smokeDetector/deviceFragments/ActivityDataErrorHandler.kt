/*
 * Turns a failed activity-data request into one user-facing string and hands it to the fragment's
 * handleResponse.
 */
package com.landalin.axiata.iotapp.smokeDetector.deviceFragments

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class ActivityDataErrorHandler(private val fragment: SmokeDetectorActivityFragment) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {

        // A host lookup failure gets the connection text, and a timeout gets the retry text.
        when (throwable) {
            is UnknownHostException -> {
                fragment.handleResponse(fragment.getString(R.string.data_connection_error))

            }
            is SocketTimeoutException -> {
                fragment.handleResponse(fragment.getString(R.string.text_request_time_out_try_again))
            }
            else -> {
                // Any other error shows its own message, and the generic text is used only when
                // that message is null.
                fragment.handleResponse(throwable.message ?: fragment.getString(
                    R.string.error_occured_please_try_later))

            }
        }
    }
}
