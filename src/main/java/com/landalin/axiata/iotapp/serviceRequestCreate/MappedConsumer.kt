/*
 * Wraps a Kotlin function so it can be passed wherever RxJava expects a Function, such as map.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import com.landalin.axiata.iotapp.trackerDevice.TrackerDeviceConstants
import io.reactivex.functions.Function

// Adapts a Kotlin function to an RxJava Function
class MappedConsumer<T, R>(@JvmField val function: Function1<T, R>, @JvmField val kind: Int) : Function<T & Any, R> {

    /**
     * Both branches call the function with the same argument, so kind never changes the result.
     * The T & Any bound keeps nulls out, matching RxJava's non-null items.
     */
    override fun apply(t: T & Any): R {
        when (kind) {
            0 -> {
                return function(t)
            }
            else -> {
                val networkDataState =
                    TrackerDeviceConstants.DEFAULT_VALUE
                return function(t)
            }
        }
    }
}
