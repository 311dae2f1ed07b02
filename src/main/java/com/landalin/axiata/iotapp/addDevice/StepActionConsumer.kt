/*
 * Wraps a Kotlin function as an RxJava Consumer for step events. Each value of kind, including any
 * outside 0 to 13, passes the emitted value unchanged to handler, so kind never alters what accept
 * does.
 */
package com.landalin.axiata.iotapp.addDevice

import io.reactivex.functions.Consumer

class StepActionConsumer(
    val handler: (Any) -> Unit,
    val kind: Int
) : Consumer<Any> {
    // Every kind forwards the emitted value to the wrapped handler.
    override fun accept(value: Any) {
        when (kind) {
            0 -> { handler(value) }
            1 -> { handler(value) }
            2 -> { handler(value) }
            3 -> handler(value)
            4 -> { handler(value) }
            5 -> { handler(value) }
            6 -> { handler(value) }
            7 -> { handler(value) }
            8 -> { handler(value) }
            9 -> { handler(value) }
            10 -> { handler(value) }
            11 -> handler(value)
            12 -> { handler(value) }
            13 -> handler(value)
            else -> { handler(value) }
        }
    }
}
