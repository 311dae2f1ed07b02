package com.landalin.axiata.iotapp.addDevice

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to Consumer; kind is stored, but accept never behaves differently for any
 * kind.
 */
class NavigationActionConsumer(
    val handler: (Any) -> Unit,
    val kind: Int
) : Consumer<Any> {
    // Every kind forwards the emitted value to the wrapped handler.
    override fun accept(value: Any) {
        when (kind) {
            0 -> { handler(value) }
            1 -> { handler(value) }
            2 -> { handler(value) }
            3 -> { handler(value) }
            4 -> { handler(value) }
            5 -> { handler(value) }
            6 -> { handler(value) }
            7 -> { handler(value) }
            8 -> { handler(value) }
            else -> { handler(value) }
        }
    }
}
