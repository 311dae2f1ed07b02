/*
 * Adapts a Kotlin one-argument function to the Function1Mapper interface, where index picks a
 * branch of apply but every branch returns the wrapped function's result for the same argument.
 */
package com.landalin.axiata.iotapp.login.login_with_otp

import com.landalin.axiata.iotapp.trackerDevice.TrackerDeviceConstants
import com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementActivityVM
import functions.Function1Mapper

class Function1SwitchAdapter(
    @JvmField val function: kotlin.jvm.functions.Function1<Any?, Any?>,
    @JvmField val index: Int
) : Function1Mapper {
    // Every index forwards to the wrapped function; indices 3 and above also read a companion value first
    override fun apply(p: Any?): Any? {
        // Negative indices also fall through to the else branch, as any value other than 0 to 3
        // does.
        when (index) {
            0 -> return function.invoke(p)
            1 -> return function.invoke(p)
            2 -> return function.invoke(p)
            3 -> {
                val value = TrackerDeviceConstants.defaultValue
                return function.invoke(p)
            }
            else -> {
                val value = ExpenseManagementActivityVM.defaultValue
                return function.invoke(p)
            }
        }
    }
}
