package com.landalin.axiata.iotapp.ble.fragments

/**
 * Adapts a Kotlin function to the yc.h_2 mapping interface.
 */
class FunctionMapper<T, R>(
    val function: (T) -> R, val type: Int
) : yc.h_2<T, R> {
    // every call site type forwards the value to the wrapped function
    override fun apply(t: T): R {
        return function(t)
    }
}
