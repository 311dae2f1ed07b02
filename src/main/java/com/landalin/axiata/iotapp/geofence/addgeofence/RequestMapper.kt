/*
 * Exposes a Kotlin function over untyped values as an RxJava Function. All five kind branches call
 * the same function, so the kind passed in never changes the result.
 */
package com.landalin.axiata.iotapp.geofence.addgeofence

import io.reactivex.functions.Function

class RequestMapper(
    val function: Function1<Any?, Any?>,
    val kind: Int
) : Function<Any?, Any?> {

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
