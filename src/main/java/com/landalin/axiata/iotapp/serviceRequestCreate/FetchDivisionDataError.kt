/*
 * Division fetch error callback that relays the throwable's message, falling back to the
 * something_went_wrong resource id, an Int rather than text.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import com.landalin.axiata.iotapp.R

internal class FetchDivisionDataError(private val activity: ServiceRequestCreateActivity) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.relayAnyResponse(e.message ?: R.string.something_went_wrong)
    }
}
