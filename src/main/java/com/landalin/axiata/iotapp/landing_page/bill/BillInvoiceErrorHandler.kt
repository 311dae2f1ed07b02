/*
 * Shows a throwable's message in a long snackbar on the bill fragment; a null message shows
 * nothing.
 */
package com.landalin.axiata.iotapp.landing_page.bill

import com.landalin.axiata.iotapp.showFragmentLongSnackbar

internal class BillInvoiceErrorHandler(private val fragment: BillFragment) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.message?.let { fragment.showFragmentLongSnackbar(it) }
    }
}
