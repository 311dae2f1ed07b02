/*
 * Turns a Kotlin function into an RxJava Function that returns the function's result, null
 * included. The kind value is kept, but every branch behaves alike.
 */
package com.landalin.axiata.iotapp.acConfig

import io.reactivex.functions.Function

class FunctionMapper<T,R>(@JvmField val function: Function1<T?, R?>, @JvmField val kind: Int) : Function<Any, Any?> {

    // Every kind maps the value through the wrapped function.
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? {
        // The parameter is non-null, yet the function receives it as a nullable T without any
        // runtime check.
        return when (kind) {
            0 -> function.invoke(value as T?)
            1 -> function.invoke(value as T?)
            2 -> function.invoke(value as T?)
            3 -> function.invoke(value as T?)
            else -> function.invoke(value as T?)
        }
    }
}
