/*
 * Turns a throwable into a message for the sheet's handleResponse: an unknown host gives the
 * connection error, a socket timeout gives the retry text, and any other throwable gives the
 * generic error.
 */
package com.landalin.axiata.iotapp.tracker_expenses

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class AddExpenseErrorHandler(private val dialog: AddExpenseBottomSheetDialog) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when (e) {
            is UnknownHostException -> {
                dialog.handleResponse(dialog.getString(R.string.data_connection_error))
            }
            is SocketTimeoutException -> {
                dialog.handleResponse(dialog.getString(R.string.text_request_time_out_try_again))
            }
            else -> {
                dialog.handleResponse(dialog.getString(R.string.error_occured_please_try_later))
            }
        }
    }
}
