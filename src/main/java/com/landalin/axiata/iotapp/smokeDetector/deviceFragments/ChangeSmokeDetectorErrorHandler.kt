/*
 * Turns a failed request into one user-facing string and hands it to the fragment's
 * onResponseReceived.
 */
package com.landalin.axiata.iotapp.smokeDetector.deviceFragments

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class ChangeSmokeDetectorErrorHandler(private val fragment: SmokeDetectorMyDeviceFragment) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {

        // A host lookup failure gets the connection text and a timeout gets the retry text.
        // Anything else shows its own message, or the generic text when that message is null.
        when (throwable) {
            is UnknownHostException -> {
                fragment.onResponseReceived(fragment.getString(R.string.data_connection_error))

            }
            is SocketTimeoutException -> {
                fragment.onResponseReceived(fragment.getString(R.string.text_request_time_out_try_again))
            }
            else -> {
                fragment.onResponseReceived(throwable.message ?: fragment.getString(
                    R.string.error_occured_please_try_later))

            }
        }
    }
}
