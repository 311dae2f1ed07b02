/*
 * Wraps a function as an RxJava Consumer. The branches for 0 to 7 and else all make the same call,
 * so kind has no effect on what happens to a value.
 */
package com.landalin.axiata.iotapp.addDevice

import io.reactivex.functions.Consumer

// Forwards every received value to the wrapped function, whatever the kind.
class ConsumerDispatcherAlt(

    val callback: (Any?) -> Unit,
    val kind: Int
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            4 -> callback(value)
            5 -> callback(value)
            6 -> callback(value)
            7 -> callback(value)
            else -> callback(value)
        }
    }
}
