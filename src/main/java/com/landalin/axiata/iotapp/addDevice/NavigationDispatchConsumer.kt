/*
 * Adapts a Kotlin function taking Any? to an io.reactivex Consumer, so it can be passed wherever
 * RxJava expects a Consumer. The selector is stored and is readable through its property.
 */
package com.landalin.axiata.iotapp.addDevice

import io.reactivex.functions.Consumer

// Forwards every accepted value to the wrapped function, whatever the selector.
class NavigationDispatchConsumer(
    val callback: (Any?) -> Unit,
    val selector: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        // Every branch, 0 to 16 and else, runs the same call. For example, selector 16 and
        // selector -1 both invoke callback(value). A null value is forwarded as null, and an
        // exception from the callback propagates out of accept.
        when (selector) {
            0 -> callback.invoke(value)
            1 -> callback.invoke(value)
            2 -> callback.invoke(value)
            3 -> callback.invoke(value)
            4 -> callback.invoke(value)
            5 -> callback.invoke(value)
            6 -> callback.invoke(value)
            7 -> callback.invoke(value)
            8 -> callback.invoke(value)
            9 -> callback.invoke(value)
            10 -> callback.invoke(value)
            11 -> callback.invoke(value)
            12 -> callback.invoke(value)
            13 -> callback.invoke(value)
            14 -> callback.invoke(value)
            15 -> callback.invoke(value)
            16 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }

}
