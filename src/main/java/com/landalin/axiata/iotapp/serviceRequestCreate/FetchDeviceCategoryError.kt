/*
 * Error callback that passes the throwable's message to relayAnyResponse, or the Int resource id
 * something_went_wrong when the message is null.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import com.landalin.axiata.iotapp.R

internal class FetchDeviceCategoryError(private val activity: ServiceRequestCreateActivity) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.relayAnyResponse(e.message ?: R.string.something_went_wrong)
    }
}
