/*
 * Lets a Kotlin function serve as an RxJava Consumer. Every incoming value, null allowed, is cast
 * to T without a check and passed on. The kind does not alter the call.
 */
package com.landalin.axiata.iotapp.acConfig

import io.reactivex.functions.Consumer

class HomeConsumerDispatch<T>(@JvmField val function: Function1<T?, Unit>, @JvmField val kind: Int) : Consumer<Any?> {

    // Every kind forwards the value to the wrapped function.
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // The cast cannot fail here because T is erased. Any type error shows up at the function's
        // first use of the value.
        when (kind) {
            0 -> function.invoke(value as T?)
            1 -> function.invoke(value as T?)
            2 -> function.invoke(value as T?)
            3 -> function.invoke(value as T?)
            4 -> function.invoke(value as T?)
            5 -> function.invoke(value as T?)
            6 -> function.invoke(value as T?)
            7 -> function.invoke(value as T?)
            8 -> function.invoke(value as T?)
            else -> function.invoke(value as T?)
        }
    }
}
