package com.landalin.axiata.iotapp.ble.fragments

/**
 * Adapts a Kotlin function to io.reactivex.functions.Consumer so it can be passed where that consumer interface is
 * expected.
 */
class FunctionConsumer<T>(
    val function: (T) -> Unit, val type: Int
): io.reactivex.functions.Consumer<T> {
    // every call site type forwards the value to the wrapped function
    override fun accept(t: T) {
        function(t)
    }
}
