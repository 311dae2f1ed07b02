package com.landalin.axiata.iotapp.lead

import com.landalin.axiata.iotapp.trackerDevice.TrackerDeviceConstants
import io.reactivex.functions.Function

/**
 * Wraps a Function1 so it can be used as an Rx mapper; index only selects which branch of
 * apply runs.
 */
class Function1Adapter2(
    @JvmField val function: kotlin.jvm.functions.Function1<Any?, Any?>,
    @JvmField val index: Int
) : Function<Any, Any?> {
    // Every index forwards to the wrapped function; the last one also reads the tracker device companion value
    override fun apply(p: Any): Any? {
        // Any index other than 0 or 1, negatives included, takes the last branch.
        when (index) {
            0 -> return function.invoke(p)
            1 -> return function.invoke(p)
            else -> {
                val value = TrackerDeviceConstants.DEFAULT_VALUE
                return function.invoke(p)
            }
        }
    }
}
