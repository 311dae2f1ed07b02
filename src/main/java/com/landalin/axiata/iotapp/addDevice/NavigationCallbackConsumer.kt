/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer, so a stream can hand each emitted
 * value to it.
 */
package com.landalin.axiata.iotapp.addDevice

import io.reactivex.functions.Consumer

// Every kind marks a different call site and forwards the value to the wrapped function.
class NavigationCallbackConsumer(
    private val callback: Function1<Any?, *>,
    private val kind: Int,
) : Consumer<Any?> {

    override fun accept(o: Any?) {
        // Every branch, else included, makes the same call, so kind never changes the result: 7 or
        // -1 invokes the callback with o just as 0 does, and any exception from the callback
        // escapes accept.
        when (kind) {
            0 -> callback.invoke(o)
            1 -> callback.invoke(o)
            2 -> callback.invoke(o)
            3 -> callback.invoke(o)
            4 -> callback.invoke(o)
            5 -> callback.invoke(o)
            6 -> callback.invoke(o)
            7 -> callback.invoke(o)
            8 -> callback.invoke(o)
            9 -> callback.invoke(o)
            10 -> callback.invoke(o)
            11 -> callback.invoke(o)
            12 -> callback.invoke(o)
            13 -> callback.invoke(o)
            14 -> callback.invoke(o)
            15 -> callback.invoke(o)
            else -> callback.invoke(o)
        }
    }
}
