/*
 * Maps a failed request's Throwable to a message string and forwards it to the dialog: a missing
 * host and a timeout each get their own string resource, and any other error passes on its own
 * message.
 */
package com.landalin.axiata.iotapp.trackerDevice

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class VerifyOtpShowError(private val dialog: OtpVerificationBottomSheetDialog) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // A null message falls back to the generic error string, so forwardResponse always
        // receives text.
        when(throwable) {
            is UnknownHostException -> dialog.forwardResponse(dialog.getString(R.string.data_connection_error))
            is SocketTimeoutException -> dialog.forwardResponse(dialog.getString(R.string.text_request_time_out_try_again))
            else -> dialog.forwardResponse(throwable.message ?: dialog.getString(R.string.error_occured_please_try_later))
        }
    }
}
