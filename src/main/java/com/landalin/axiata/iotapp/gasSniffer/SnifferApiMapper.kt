/*
 * Wraps a Kotlin function as an RxJava Function so it can be passed where RxJava expects one;
 * every kind branch calls the same function, so kind never changes the result.
 */
package com.landalin.axiata.iotapp.gasSniffer

import io.reactivex.functions.Function

class SnifferApiMapper<T>(
    val function: Function1<T, Any?>,
    val kind: Int
) : Function<T, Any?> {

    override fun apply(input: T): Any? {
        return when (kind) {
            0 -> function.invoke(input)
            1 -> function.invoke(input)
            2 -> function.invoke(input)
            3 -> function.invoke(input)
            else -> function.invoke(input)
        }
    }
}
