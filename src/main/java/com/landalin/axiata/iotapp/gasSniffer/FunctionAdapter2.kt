/*
 * Adapts a Kotlin lambda to RxJava's Function so that it can be passed to operators such as map.
 * kind is stored and switched on, but it changes nothing.
 */
package com.landalin.axiata.iotapp.gasSniffer

import io.reactivex.functions.Function

// Every kind forwards the value to the wrapped function unchanged.
class FunctionAdapter2(val function: (t: Any?) -> (Any?), val kind: Int) : Function<Any?, Any?> {
    /**
     * Null input goes straight to the lambda, and anything the lambda throws propagates to the
     * operator that called apply.
     */
    override fun apply(res: Any?): Any? {
        return when (kind) {
            0 -> {
                this.function(res)
            }
            1 -> {
                this.function(res)
            }
            2 -> {
                this.function(res)
            }
            3 -> {
                this.function(res)
            }
            4 -> {
                this.function(res)
            }
            else -> {
                this.function(res)
            }
        }
    }
}
