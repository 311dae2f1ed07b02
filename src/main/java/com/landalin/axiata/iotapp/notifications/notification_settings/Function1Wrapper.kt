package com.landalin.axiata.iotapp.notifications.notification_settings

import io.reactivex.functions.Function

// Adapts a Kotlin function to a mapping function; the type tag only tells the call sites apart.
class Function1Wrapper<Type, ReturnType>(val function: Function1<Type, ReturnType>, val type: Int) : Function<Type & Any, ReturnType> {
    override fun apply(param: Type & Any): ReturnType {
        // Every tag value, unknown ones included, calls the same function, so the tag never
        // changes the result.
        return when (type) {
            0 -> function(param)
            1 -> function(param)
            2 -> function(param)
            3 -> function(param)
            else ->function(param)
        }
    }
}
