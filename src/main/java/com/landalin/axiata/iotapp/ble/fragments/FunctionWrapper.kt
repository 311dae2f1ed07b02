/*
 * Adapts a Kotlin function to RxJava's Function interface. apply passes its input straight to the
 * wrapped function for every kind value and returns that result.
 */
package com.landalin.axiata.iotapp.ble.fragments

// Define a function wrapper class
class FunctionWrapper(val function: (Any?) -> Any?, val kind: Int) : io.reactivex.functions.Function<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return when(kind) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            else -> function(t)
        }
    }
}
