/*
 * Picks one of three messages for the fragment from the Throwable's type; as a (Throwable) ->
 * Unit, an instance can be passed directly wherever an error callback is expected.
 */
package com.landalin.axiata.iotapp.trackerDevice

import com.landalin.axiata.iotapp.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class ChangeSmsNotificationSettingsHandleError(private val fragment: TrackerProfileFragment) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // A failed host lookup gets the data-connection text, a socket timeout the retry text, and
        // every other Throwable the generic text.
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
