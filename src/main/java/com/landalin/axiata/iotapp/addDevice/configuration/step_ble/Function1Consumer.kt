/*
 * Adapts a Kotlin function to an RxJava Consumer. Each branch of the caseIndex switch, else
 * included, passes the received item to the same function, so every index value, out-of-range ones
 * too, gives the same behaviour.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_ble

class Function1Consumer(
    private val function: (Any?) -> Unit,
    private val caseIndex: Int,
) :
    io.reactivex.functions.Consumer<Any?> {
    override fun accept(p0: Any?) {
        when (caseIndex) {
            0 -> function(p0)
            1 -> function(p0)
            2 -> function(p0)
            3 -> function(p0)
            4 -> function(p0)
            5 -> function(p0)
            6 -> function(p0)
            7 -> function(p0)
            8 -> function(p0)
            else -> function(p0)
        }
    }
}
