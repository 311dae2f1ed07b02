/*
 * Adapts a plain function to RxJava's Consumer so it can be passed wherever one is expected. kind
 * is stored, but the branches for 0 through 14 and the else branch all make the same call.
 */
package com.landalin.axiata.iotapp.addDevice

import io.reactivex.functions.Consumer

// Forwards every received value to the wrapped function, whatever the kind.
class ConsumerDispatcher(

    val callback: (Any?) -> Unit,
    val kind: Int
) : Consumer<Any?> {
    /**
     * Exceptions thrown by callback are not caught here and pass out of accept unchanged.
     */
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
            8 -> callback(value)
            9 -> callback(value)
            10 -> callback(value)
            11 -> callback(value)
            12 -> callback(value)
            13 -> callback(value)
            14 -> callback(value)
            else -> callback(value)
        }
    }
}
