package com.landalin.axiata.iotapp.braneDor.fragments

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Other errors always get the generic text, never the exception's own message. Results go back to
 * BraneDorActivityFragment.
 */
class ScheduleListErrorHandler(private val fragment: BraneDorActivityFragment) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when (e) {
            is UnknownHostException -> {
                fragment.handleResponse(fragment.getString(R.string.data_connection_error))
            }

            is SocketTimeoutException -> {
                fragment.handleResponse(fragment.getString(R.string.text_request_time_out_try_again))
            }

            else -> {
                fragment.handleResponse(fragment.getString(R.string.error_occured_please_try_later))
            }
        }
    }
}
