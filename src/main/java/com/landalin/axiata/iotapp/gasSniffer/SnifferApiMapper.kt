package com.landalin.axiata.iotapp.gasSniffer

import io.reactivex.functions.Function

class SnifferApiMapper(
    val function: Function1<Any?, Any?>,
    val kind: Int
) : Function<Any?, Any?> {

    /**
     * Kinds 0 to 3 and any other value all invoke the same function unchanged.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            0 -> function.invoke(input)
            1 -> function.invoke(input)
            2 -> function.invoke(input)
            3 -> function.invoke(input)
            else -> function.invoke(input)
        }
    }
}
