/*
 * Error consumer that only prints the stack trace and neither rethrows nor forwards the throwable.
 */
package com.landalin.axiata.iotapp.device_list

/**
 * Error callback logger.
 */
internal object SwitchesErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
