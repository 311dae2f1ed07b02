/*
 * Passes a throwable's message to the fragment's relayResponseToHandler, or the
 * something_went_wrong resource id, an Int, when the message is null.
 */
package com.landalin.axiata.iotapp.landing_page.bill

import com.landalin.axiata.iotapp.R

internal class DevicesPriceErrorHandler(private val fragment: BillFragment) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        fragment.relayResponseToHandler(
            e.message ?: R.string.something_went_wrong
        )
    }
}
