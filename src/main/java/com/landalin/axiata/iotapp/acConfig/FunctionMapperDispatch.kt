/*
 * Exposes a Kotlin function as an RxJava Function and returns its output unchanged, which may be
 * null. The kind field picks among identical branches.
 */
package com.landalin.axiata.iotapp.acConfig

import io.reactivex.functions.Function

class FunctionMapperDispatch<T,R>(@JvmField val function: Function1<T?, R?>, @JvmField val kind: Int) : Function<Any, Any?> {

    // Every kind maps the value through the wrapped function.
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? {
        // Because the cast to T is unchecked, a value of the wrong type only fails inside the
        // function.
        return when (kind) {
            0 -> function.invoke(value as T?)
            1 -> function.invoke(value as T?)
            2 -> function.invoke(value as T?)
            3 -> function.invoke(value as T?)
            4 -> function.invoke(value as T?)
            else -> function.invoke(value as T?)
        }
    }
}
