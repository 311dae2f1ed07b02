package com.landalin.axiata.iotapp.notifications.notification_list

import io.reactivex.functions.Function

// Adapts a Kotlin function to the mapper interface; every kind forwards to the function.
class Function1Wrapper(val function: Function1<Any?, Any?>,val kind:Int): Function<Any, Any?> {
    /**
     * Every kind gives the same result. Exceptions thrown by the function reach the caller.
     */
    override fun apply(t: Any) : Any? {
        return when(kind)
        {
            0-> function(t)
            1->function(t)
            2->function(t)
             else-> function(t)
        }
    }
}
