package com.landalin.axiata.iotapp.addDevice

import io.reactivex.functions.Consumer

// Every kind marks a different call site and forwards the value to the wrapped function.
class MenuCallbackConsumer(
    private val callback: Function1<Any?, *>,
    private val kind: Int,
) : Consumer<Any?> {

    override fun accept(o: Any?) {
        // Every kind, 0 through 9 or any other value, passes o straight to the callback, null
        // included.
        when (kind) {
            0 -> callback.invoke(o)
            1 -> callback.invoke(o)
            2 -> callback.invoke(o)
            3 -> callback.invoke(o)
            4 -> callback.invoke(o)
            5 -> callback.invoke(o)
            6 -> callback.invoke(o)
            7 -> callback.invoke(o)
            8 -> callback.invoke(o)
            9 -> callback.invoke(o)
            else -> callback.invoke(o)
        }
    }
}
