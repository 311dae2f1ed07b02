/*
 * Error callback for the table-clearing job; it only prints the stack trace.
 */
package com.landalin.axiata.iotapp.landing_page.more

internal object ClearAllTablesErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
