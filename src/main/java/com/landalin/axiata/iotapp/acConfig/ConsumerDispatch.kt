/*
 * Adapts a Kotlin function into an RxJava Consumer. Each received value is handed to the function
 * after an unchecked cast. The kind number is stored but leads to the same call in every case.
 */
package com.landalin.axiata.iotapp.acConfig

import io.reactivex.functions.Consumer

class ConsumerDispatch<T>(@JvmField val function: Function1<T?, Unit>, @JvmField val kind: Int) : Consumer<Any?> {

    // Every kind forwards the value to the wrapped function.
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // T is erased, so the cast checks nothing here. A value of the wrong type fails only where
        // the function first uses it.
        when (kind) {
            0 -> function.invoke(value as T?)
            1 -> function.invoke(value as T?)
            2 -> function.invoke(value as T?)
            3 -> function.invoke(value as T?)
            4 -> function.invoke(value as T?)
            5 -> function.invoke(value as T?)
            6 -> function.invoke(value as T?)
            7 -> function.invoke(value as T?)
            else -> function.invoke(value as T?)
        }
    }
}
