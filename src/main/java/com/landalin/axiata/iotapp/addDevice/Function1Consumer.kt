package com.landalin.axiata.iotapp.addDevice

import io.reactivex.functions.Consumer

/**
 * Adapts a one-argument function to ValueConsumer. switchId never changes the outcome, because
 * every branch passes the value through unchanged.
 */
class Function1Consumer(
    val function: (Any?) -> Unit,
    val switchId: Int
) : Consumer<Any?> {

    // Every id stands for one of the grouped callbacks; each forwards the value unchanged.
    override fun accept(value: Any?) =
        when (switchId) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            3 -> function(value)
            4 -> function(value)
            5 -> function(value)
            6 -> function(value)
            7 -> function(value)
            8 -> function(value)
            9 -> function(value)
            10 -> function(value)
            else -> function(value)
        }
}
