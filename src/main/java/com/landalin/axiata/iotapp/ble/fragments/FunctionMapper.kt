package com.landalin.axiata.iotapp.ble.fragments

/**
 * Adapts a Kotlin function to the io.reactivex.functions.Function mapping interface.
 */
class FunctionMapper<T, R>(
    val function: (T) -> R, val type: Int
) : io.reactivex.functions.Function<T, R> {
    // every call site type forwards the value to the wrapped function
    override fun apply(t: T): R {
        return function(t)
    }
}
