/*
 * Adapts a Kotlin one-argument lambda to an RxJava Function; every type value invokes the lambda
 * identically with the item.
 */
package com.landalin.axiata.iotapp.lead

import io.reactivex.functions.Function

class Function1Adapter(val function:Function1<*, *>,val type:Int):Function<Any, Any?>{
    @Suppress("UNCHECKED_CAST")
    override fun apply(t:Any):Any? = when(type){
        0 -> (function as Function1<Any?, Any?>)(t)
        1 -> (function as Function1<Any?, Any?>)(t)
        else -> (function as Function1<Any?, Any?>)(t)
    }
}
