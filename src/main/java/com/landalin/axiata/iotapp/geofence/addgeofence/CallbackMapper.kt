/*
 * Exposes a Kotlin function over untyped values as an RxJava Function; the result is
 * function(input) for every kind.
 */
package com.landalin.axiata.iotapp.geofence.addgeofence

import io.reactivex.functions.Function

class CallbackMapper(
    val function: Function1<Any?, Any?>,
    val kind: Int
) : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        return when (kind) {
            0 -> function.invoke(input)
            1 -> function.invoke(input)
            else -> function.invoke(input)
        }
    }
}
