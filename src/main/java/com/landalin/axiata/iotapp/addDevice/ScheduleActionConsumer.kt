/*
 * Wraps a Kotlin function as an RxJava Consumer. Every value of kind, listed or not, passes the
 * emitted value to handler unchanged, so kind has no effect on what accept does.
 */
package com.landalin.axiata.iotapp.addDevice

import io.reactivex.functions.Consumer

class ScheduleActionConsumer(
    val handler: (Any) -> Unit,
    val kind: Int
) : Consumer<Any> {
    // Every kind forwards the emitted value to the wrapped handler.
    override fun accept(value: Any) {
        when (kind) {
            0 -> { handler(value) }
            1 -> handler(value)
            2 -> { handler(value) }
            3 -> { handler(value) }
            4 -> { handler(value) }
            5 -> { handler(value) }
            6 -> { handler(value) }
            7 -> { handler(value) }
            8 -> { handler(value) }
            9 -> { handler(value) }
            10 -> { handler(value) }
            11 -> { handler(value) }
            else -> { handler(value) }
        }
    }
}
