package com.landalin.axiata.iotapp.feedback

import io.reactivex.functions.Function

// Adapts a Kotlin function to an Rx mapper
internal class Function1Dispatcher(private val function: Function1<Any?, Any?>, val kind: Int,) : Function<Any?, Any?> {

    /**
     * kind is ignored; every value goes straight to function.
     */
    override fun apply(v: Any?): Any? {
        return when(kind){
            else ->function.invoke(v)
        }
    }
}
