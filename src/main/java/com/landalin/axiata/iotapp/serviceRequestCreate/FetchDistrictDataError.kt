/*
 * When the district fetch fails, sends the error message to relayAnyResponse, or the
 * something_went_wrong resource id if the message is null.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import com.landalin.axiata.iotapp.R

internal class FetchDistrictDataError(private val activity: ServiceRequestCreateActivity) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.relayAnyResponse(e.message ?: R.string.something_went_wrong)
    }
}
