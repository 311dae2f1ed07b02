package com.landalin.axiata.iotapp.lead

import callbacks.Function1Mapper

/**
 * Every type value calls the wrapped function with the argument unchanged. Because the cast is
 * unchecked, a wrong argument type fails inside the function.
 */
class Function1Adapter(val function:Function1<*, *>,val type:Int):Function1Mapper{
    @Suppress("UNCHECKED_CAST")
    override fun apply(t:Any?):Any? = when(type){
        0 -> (function as Function1<Any?, Any?>)(t)
        1 -> (function as Function1<Any?, Any?>)(t)
        else -> (function as Function1<Any?, Any?>)(t)
    }
}
