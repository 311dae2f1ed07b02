/*
 * Turns a failure into a message on the fragment. A host-lookup failure, a socket timeout and any
 * other Throwable each get their own string resource.
 */
package com.landalin.axiata.iotapp.trackerDevice

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class RobiVTSSpecialNeedErrorHandler(
    private val fragment: TrackerLocationHistoryFragmentV2
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // The type checks run in order, so anything that is neither of the two network exceptions
        // gets the generic retry-later message.
        if (e is UnknownHostException)
            fragment.showMessage(fragment.getString(R.string.data_connection_error))
        else if (e is SocketTimeoutException) fragment.showMessage(
            fragment.getString(
                R.string.text_request_time_out_try_again
            )
        )
        else fragment.showMessage(
            fragment.getString(
                R.string.error_occured_please_try_later
            )
        )
    }
}
